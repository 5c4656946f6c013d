package com.allen.libraries.tools;

/**
 * 动态数组类，专用于存储int类型的值，包含存储、删除、和提取等功能。
 */
public class DynArrayInt{
	private int[] data_All;//动态数组
	private int size_count;//有效长度
		
	/**
	 * 构造方法，生成一个默认大小的数组。
	 */
	public DynArrayInt() { 
		this(10);
	}
	/**
	 * 指定数组大小。
	 * @param iniSize
	 */
	public DynArrayInt(int iniSize) {
		data_All = new int[iniSize];
	}
	
	/**
	 * 添加数据。
	 * @param i
	 */
	public void addInt(int i){
		// Grow before writing so that index size_count fits; size_count is always the next free
		// slot.
		checkAdd(size_count+1);
		data_All[size_count++] = i;
	}
	
	/**
	 * 添加数组
	 * @param starData
	 */
	public void addInt(int[] starData){
		for(int i=0; i<starData.length; i++){
			addInt(starData[i]);
		}
	}
	
	/**检测数组长度是否足够，不够则增加容量。*/
	private void checkAdd(int minCapacity) {
		int oldCapacity = data_All.length;
		if (minCapacity > oldCapacity) {
			int[] oldData = data_All;
			// Capacity doubles each time it runs out, e.g. the 11th add on a default array grows
			// it from 10 to 20; an array of size 0 grows to minCapacity.
			int newCapacity = Math.max(oldCapacity * 2, minCapacity);//放大倍数  
			data_All = new int[newCapacity];
			// Only the first size_count values are copied; slots above them stay zero.
			System.arraycopy(oldData, 0, data_All, 0, size_count);
		}
	}
	
	/**
	 * 取出Int。
	 * @param i 序号
	 * @return 返回该序号的Int
	 */
	public int getInt(int i){
		if(i<0||i>=size_count){
			throw new IndexOutOfBoundsException("超出最大或最小索引值，无法取得数据");
		}
		return data_All[i];
	}
	
	/**
	 * 取出Int并转化为String。
	 * @param i 序号
	 * @return 返回该序号的String
	 */
	public String getIntToString(int i){
		if(i<0||i>=size_count){
			throw new IndexOutOfBoundsException("超出最大或最小索引值，无法取得数据");
		}
		// One-digit values get a leading zero, e.g. 7 becomes "07"; 12 and -5 already have two
		// characters and are left as they are.
		String temp = data_All[i]+"";
		if(temp.length()==1){
			temp = "0"+temp;
		}
		return temp;
	}
	
	/**
	 * 将整个Int[]转化为以逗号分隔的String，一位数前补0。
	 * @param tempint 要转化的数组
	 * @return 拼接后的String
	 */
	public String getAllIntToString(int[] tempint){
		String starData = "";
		for(int i=0; i<tempint.length; i++){
			String temp = tempint[i]+"";
			if(temp.length()==1){
				temp = "0"+temp;
			}
			
			// Every value, the last included, is followed by a comma: {3,12} gives "03,12,", and
			// an empty array gives "".
			starData += temp+",";
		}
		return starData;
	}
	

	/**删除第一个等于该值的数据。*/
	public void remove(int value){
		for(int i=0; i<size_count; i++){
			if(data_All[i] == value){
				// Shifts the tail one slot left over the match; the old last slot keeps a stale
				// value that lies beyond size_count.
				System.arraycopy(data_All, i+1, data_All, i, size_count-i-1);
				size_count--;
				return;
			}
		}
	}
	
	/**
	 * 删除数据。
	 * @param index 序号
	 */
	public void removeIndex(int index){
		if(index<0||index>=size_count){
			throw new IndexOutOfBoundsException("超出最大或最小索引值，无法删除数据");
		}
		System.arraycopy(data_All, index+1, data_All, index, size_count-index-1);
		size_count--;
	}
	
	/**
	 * 有效数组的长度。
	 * @return 有效数据的个数
	 */
	public int getSize(){
		return size_count;
	}
	
	/**
	 * 取得数组，注意数组不是数组动态数组的全部数据，而仅仅是有效数据。
	 * @return int[]的有效数据
	 */
	public int[] getAllInt(){
		// A copy trimmed to the valid count, so callers never see or change the spare capacity.
		int[] starData = new int[size_count];
		System.arraycopy(data_All, 0, starData, 0, size_count);
		return starData;
	}
	
	/**返回所有int类型的String数组*/
	public String[] getAllIntToString(){
		int[] tempint = getAllInt();
		String[] starData = new String[tempint.length];
		for(int i=0; i<starData.length; i++){
			starData[i] = tempint[i]+"";
		}
		return starData;
	}
	
	/**清空所有数据，恢复默认大小。*/
	public void removeAll(){
		// Capacity goes back to 10 whatever size the constructor was given.
		data_All = new int[10];
		size_count = 0;
	}
	
	public static void main(String[] args){
		DynArrayInt dynArrayInt = new DynArrayInt();
		for(int i=0; i<10; i++){
			dynArrayInt.addInt(i);
		}
		dynArrayInt.addInt(10);
		for(int i=0; i<dynArrayInt.getAllInt().length; i++){
			System.out.println(dynArrayInt.getAllInt()[i]);
		}
	}
}
