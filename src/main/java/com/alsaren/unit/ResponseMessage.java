/*
 * Looks up a message string by its response code using two parallel vectors held in one lazily
 * built instance. The constructor fills both vectors in step through init. getContent finds the
 * code's position in one vector, takes the message at that position in the other, prints it and
 * returns it.
 */
package com.alsaren.unit;

import java.util.Vector;

public class ResponseMessage {
	private static ResponseMessage	instance			= null;
	/**
	 * Parallel to messages: the code at position i belongs to the message at position i, so both
	 * vectors must always grow together.
	 */
	private Vector			codes				= null;
	private Vector			messages			= null;
	private ResponseMessage()
	{
		init();
	}
	public static synchronized ResponseMessage getInstance() {
		if (instance == null)
			instance = new ResponseMessage();
		return instance;
	}
	private void init()
	{
		codes = new Vector();
		messages = new Vector();
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
		codes.addElement("");
		messages.addElement("");
	}
	
	public String getContent(String code)
	{
		// indexOf compares with equals and returns the first hit, so a duplicated code yields the
		// earliest message; an unknown code gives -1, and elementAt then throws
		// ArrayIndexOutOfBoundsException.
		int index=codes.indexOf(code);
		String message=(String)messages.elementAt(index);
		System.out.println(message);
		return message;
	}
	
	public static void main(String args[])
	{
		ResponseMessage.getInstance().getContent("");
	}
}
