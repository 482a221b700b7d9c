/*
 * Loads an image from the given path with "assets" put in front; after any failure it prints the
 * path and returns null.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Image;

public class ImageUnit {

	
	public static Image getImageFromRes(String str) {

		Image img = null;

		try {		
			img = Image.createImage("assets"+str);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("getImageFromRes:str"+"="+str);
		}
		
		return img;
	}

}
