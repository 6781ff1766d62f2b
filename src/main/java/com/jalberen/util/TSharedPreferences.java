/*
 * Stores and reads single string and int values in a private SharedPreferences file named after
 * the runtime class of the Context passed in. Because the name comes from AContext.getClass(), a
 * saved value is found again only through a Context of that same class. Errors are swallowed, so a
 * failed write goes unnoticed.
 */
package com.jalberen.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TSharedPreferences {	
	
    public static void SetString(Context AContext,String Key ,String Value)  
    {
       	try
       	{
             SharedPreferences settings = AContext.getSharedPreferences(AContext.getClass().getName(), Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = settings.edit();
             editor.putString(Key, Value);
             // commit writes synchronously on the calling thread.
             editor.commit();       		
       	}
       	catch(Exception er)
       	{
       		
       	}
     }
    
    
    public static String GetString(Context AContext,String Key)  
    {
    	// Stays null only if reading throws; a missing key gives "".
    	String ARes = null;
    	
       	try
       	{
             SharedPreferences settings = AContext.getSharedPreferences(AContext.getClass().getName(), Context.MODE_PRIVATE);
             ARes = settings.getString(Key,"");
       	}
       	catch(Exception er)
       	{
       		
       	}
        return ARes;
     }
    
    
    
    
    public static void SetInt(Context AContext,String Key ,int Value)  
    {
       	try
       	{
             SharedPreferences settings = AContext.getSharedPreferences(AContext.getClass().getName(), Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = settings.edit();
             editor.putInt(Key, Value);
             editor.commit();       		
       	}
       	catch(Exception er)
       	{
       		
       	}
     }


    public static int GetInt(Context AContext,String Key)  
    {
    	// A missing key and a failed read both give 0, so neither can be told apart from a stored
    	// 0.
    	int ARes = 0;
    	
       	try
       	{
             SharedPreferences settings = AContext.getSharedPreferences(AContext.getClass().getName(), Context.MODE_PRIVATE);
             ARes = settings.getInt(Key, 0);
       	}
       	catch(Exception er)
       	{
       		
       	}
        return ARes;
     }    
    
}
