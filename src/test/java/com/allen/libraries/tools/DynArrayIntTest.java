/*
 * Checks the growable int array DynArrayInt: growth from small and zero capacity, removal by value
 * and by index, bounds checks, two-digit text output, and what its main method prints.
 */
package com.allen.libraries.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DynArrayIntTest {

	@Test
	public void storesAndGrowsPastCapacity() {
		// Capacity 2 followed by four ints forces growth; capacity 0 must still accept an add.
		DynArrayInt a = new DynArrayInt(2);
		a.addInt(5);
		a.addInt(new int[] { 6, 7, 8 });
		assertEquals(4, a.getSize());
		assertEquals(7, a.getInt(2));
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, a.getAllInt());
		DynArrayInt empty = new DynArrayInt(0);
		empty.addInt(9);
		assertEquals(9, empty.getInt(0));
	}

	@Test
	public void removesFirstMatchIndexAndAll() {
		DynArrayInt a = new DynArrayInt();
		a.addInt(new int[] { 1, 2, 1, 3 });
		// remove takes a value and drops only its first match, so [1,2,1,3] becomes [2,1,3];
		// removeIndex takes a position.
		a.remove(1);
		assertArrayEquals(new int[] { 2, 1, 3 }, a.getAllInt());
		a.removeIndex(1);
		assertArrayEquals(new int[] { 2, 3 }, a.getAllInt());
		try {
			a.removeIndex(2);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
		try {
			a.getInt(-1);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
		a.removeAll();
		assertEquals(0, a.getSize());
		// After removeAll, adding eleven zeros checks that the array grows again from empty.
		a.addInt(new int[11]);
		assertEquals(11, a.getSize());
	}

	@Test
	public void givesTwoDigitText() {
		DynArrayInt a = new DynArrayInt();
		a.addInt(new int[] { 3, 12 });
		// getIntToString pads to two digits, but getAllIntToString with no arguments does not pad;
		// the overload that takes an array pads and joins with a trailing comma.
		assertEquals("03", a.getIntToString(0));
		assertEquals("12", a.getIntToString(1));
		assertArrayEquals(new String[] { "3", "12" }, a.getAllIntToString());
		assertEquals("03,12,", a.getAllIntToString(a.getAllInt()));
	}

	@Test
	public void mainPrintsZeroToTen() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DynArrayInt.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Carriage returns are stripped so the expected text matches whatever the platform line
		// separator is.
		assertEquals("0\n1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n", buf.toString().replace("\r", ""));
	}
}
