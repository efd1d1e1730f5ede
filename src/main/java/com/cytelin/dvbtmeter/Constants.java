/*
 * Holds two shared string constants; as compile-time constants they are inlined wherever they are
 * used.
 */
package com.cytelin.dvbtmeter;

public class Constants {

	   	
	   public static final String CLOSED_CONNECTION = "";
	   public static final String LOGIN_NAME = "";
}
