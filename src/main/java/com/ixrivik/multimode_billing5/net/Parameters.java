/*
 * Keeps string key/value pairs in insertion order: the keys list fixes each pair's position and
 * the Bundle holds the values. HttpNet.encodeUrl walks it by position through size, getKey and
 * getValue.
 */
package com.ixrivik.multimode_billing5.net;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Parameters {
	private Bundle bundle = new Bundle();
	private List<String> keys = new ArrayList<String>();
	
	/**
	 * A repeated key keeps its first position and only its value changes, so adding "a","1" and
	 * then "a","2" leaves one pair, a=2.
	 */
	public void add(String key, String value){
		if(keys.contains(key)){
			bundle.putString(key, value);
		}else{
			keys.add(key);
			bundle.putString(key, value);
		}
	}
	/**
	 * remove by key
	 * @param key
	 */
	public void remove(String key){
		keys.remove(key);
		bundle.remove(key);
	}
	/**
	 * remove by loc
	 * @param loc
	 */
	public void remove(int loc){
		// Throws IndexOutOfBoundsException when loc is outside 0..size()-1.
		String key = keys.get(loc);
		bundle.remove(key);
		keys.remove(key);
	}
	public int getLocation(String key){
		if(keys.contains(key)){
			return keys.indexOf(key);
		}else {
			return -1;
		}
	}
	public String getKey(int loc){
		// An out-of-range position returns "" instead of throwing.
		if(loc < 0 || loc >= keys.size()){
			return "";
		}
		return keys.get(loc);
	}
	public String getValue(String key){
		return bundle.getString(key);
	}
	public String getValue(int loc){
		// Unlike getKey, an out-of-range loc throws IndexOutOfBoundsException here.
		String key = keys.get(loc);
		return bundle.getString(key);
	}
	
	public int size(){
		return keys.size();
	}
	/**
	 * 添加Parameters 所有参数
	 * @param params Parameters
	 */
	public void addAll(Parameters params){
		// Copies pairs in the order of params. Keys already present keep their position and take
		// the new value.
		for(int i = 0;i<params.size();i++){
			add(params.getKey(i), params.getValue(i));
		}
	}
	/**
	 * clear all
	 */
	public void clear(){
		keys.clear();
		bundle.clear();
	}
}
