/*
 * Static helpers for files under the external storage root and for fetching text from URLs. Most
 * file methods take paths relative to SDPATH and prepend it, and the writers create missing
 * directories through DoCreateDir. Failure is reported through return values such as false, "",
 * null or an empty array rather than by throwing. getUrlText and DoDownload combine to save a
 * fetched page as a text file, and the stream helpers convert between strings and bytes as UTF-8.
 */
package com.jalberen.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TIo 
{
	/**
	 * Ends in "/" so that callers can append relative names such as "logs/a.txt" directly.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";

	public static String getFullPath(String AFileOrDir)
	{
		String ARes = "";
		
		ARes = SDPATH + AFileOrDir;
		
		return ARes;
 	}
	
	



	/**
	 * Returns whatever listFiles gives, which is null for a missing directory; the empty array
	 * comes only from an exception.
	 */
	public static File[] getFileOrDirList(String ADir)
	{
		File[] ARes ;
		
		try
		{
			   File AFile = new File(SDPATH + ADir);
			   ARes = AFile.listFiles();
		}
		catch(Exception er)
		{
			   ARes = new File[0];
		}
		
		
		return ARes;
	}



	public static String[] getFileOrDirNameList(String ADir)
	{
		String[] ARes;
			
		File[] AFs = getFileOrDirList(ADir);
		
		// listFiles() yields null for a missing or unreadable directory
		if (AFs == null)
		{
			return new String[0];
		}
			 
		ARes = new String[AFs.length];
			 
				
		for (int i = 0; i < AFs.length; i++)
			{
				try
				{
					 ARes[i] = AFs[i].getName(); 
				}
				catch(Exception er)
				{
	                      			
				}
			}
			
		return ARes;
	}						



 
	/**
	 * Creates ADir under SDPATH together with any missing ancestors, parents first, by recursion.
	 * Stripping SDPATH lets it accept either a relative path or the absolute one the recursive
	 * call passes. For "a/b", the missing parent SDPATH+"a" recurses, is stripped back to "a", and
	 * is made before "b".
	 */
	public static  void   DoCreateDir(String ADir)
	{
		File ADscDir = new File(SDPATH + ADir.replace(SDPATH, ""));
		
		if (!ADscDir.exists())
		{
			String AParentDirName = ADscDir.getParent();
			
			File AParentDir = new File(AParentDirName);
			
			if (!AParentDir.exists())
			{
				 DoCreateDir(AParentDirName);
			}
			
		    try 
		    {	  
				// The mkdir result is not checked; callers test exists() afterwards.
				ADscDir.mkdir();
		    }
		    catch (Exception er) 
		    {
		    	er.getMessage();
		    }
		}
	}

	
	
	/**
	 * Returns the part before the last "/", so "a/b/c.txt" gives "a/b". A name with no slash, or
	 * whose only slash is its first character, gives "".
	 */
	public static String getFilePath(String AFileName)
	{
		String ARes = "";
		
		try
		{
			int AEndPos = AFileName.lastIndexOf("/");
			
			if (AEndPos > 0)
			{
				    ARes = AFileName.substring(0, AEndPos);
			}
		}
		catch(Exception er) 
	    {
	    		
	    }
		
		return ARes;
	}
	
	
	/**
	 * Writes AText, encoded in the platform default charset, to AFileName under SDPATH and
	 * replaces earlier contents; returns true only when both the write and the close succeed.
	 */
	public static Boolean     DoWriteTextFile(String AFileName,String AText)
	{
		Boolean ARes = false;
		
		try
		{
			String  APathStr = getFilePath(AFileName); 
			
			File APath = new File(SDPATH + APathStr);
			
			if(!APath.exists())
			{
				DoCreateDir(APathStr);
			}
			
			// Checked again because DoCreateDir reports no failure.
			if (APath.exists())
			{
			     try
			     {
	                      String  AFullFileName = SDPATH + AFileName;
	                      
	                      File AFile = new File(AFullFileName);
	                      
					      AFile.createNewFile();				
					
					      FileOutputStream fout = new FileOutputStream(AFullFileName);

					      byte[ ] bytes = AText.getBytes();
	
					      try {
					          fout.write(bytes);
					      } finally {
					          fout.close();
					      }
					      
					      
					      ARes = true;
			    } 
			    catch (Exception e) 
			    {
					e.getMessage();
				}
				
				
			}	
			
		}
		catch(Exception er)
		{
			
		}
		
		return ARes;
	}
	
	
	/**
	 * mPath and mFileName are joined with no separator, so mPath must end in "/", as in "img/"
	 * with "a.png"; an existing file is deleted first.
	 */
	public static boolean SaveByteFile(byte[] mdata,String mFileName,String mPath)
	{
		
		boolean mRes = false;
		try {
			File APath =new File(SDPATH + mPath);
			if(!APath.exists())
		       {
				DoCreateDir(mPath);
			      }
		       if (APath.exists())
		       {
			     try {
                       String  AFullFileName = SDPATH + mPath + mFileName;
                       File AFile = new File(AFullFileName);
                       if(AFile.exists())
                    	   AFile.delete();
                       AFile.createNewFile();				
           		       FileOutputStream fout = new FileOutputStream(AFullFileName);
           		       try {
           		           fout.write(mdata);
           		       } finally {
           		           fout.close();
           		       }
           	          mRes = true;
                }catch (Exception e) 
            	{
              		e.getMessage();
		             }
				
				
			}	
			
		}
		catch(Exception er)
		{
			
		}
		
		return mRes;		
		
		
	}
	

	
	
		
	/**
	 * Sizes the buffer from available() and decodes with the platform default charset; a missing
	 * file or a read error gives "".
	 */
	public static String DoReadTextFile(String AFileName)
	{
		String ARes = "";
		
		try
		{
			  String  AFullFileName = SDPATH + AFileName;
              
              File AFile = new File(AFullFileName);
              
              if (AFile.exists())
              {
					FileInputStream fis;
					try
					{
	                       fis = new FileInputStream(AFile); 
					   
	                       byte[ ] b;
	                       try {
	                           b = new byte[fis.available()];
	                           fis.read(b);
	                       } finally {
	                           fis.close();
	                       }
	                       
	                       String text = new String(b);
	                       
	                       ARes = text;
					}
					catch(IOException e)
					{
						ARes="";
					}
               }				
		}
		catch(Exception er)
		{
			
		}
		
		return ARes;
	}
	
	
	
	
	/**
	 * Ends every line with "\n", the last one included, since readLine strips the original
	 * endings; "a\r\nb" comes back as "a\nb\n".
	 */
	public static String getUrlText(String AUrl)
	{
		// null when the text could not be fetched
		String ARes = null;
		HttpURLConnection conn = null;
		
		try
		{
                URL url = new URL(AUrl);
                conn = (HttpURLConnection)url.openConnection();
                InputStream input = conn.getInputStream();
               	    
    		    BufferedReader in = new BufferedReader(new InputStreamReader(input));  
    		    StringBuffer sb = new StringBuffer();   
    		    
    		         String line;    
    		         while((line = in.readLine()) != null)
    		         {    
    		              sb.append(line).append("\n");
    		         }    
    		         in.close();
    		           
    		         ARes = sb.toString();	      
		}
	    catch(Exception er)
	    {
	    		
	    }
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		
		return ARes;
	}
	
	
	
	
	
	/**
	 * True only when the URL was fetched and its text was written to AFileName under SDPATH.
	 */
	public static Boolean DoDownload(String AUrl,String AFileName)
	{
		Boolean ARes = false;
		
		try
		{
            String ATxt = getUrlText(AUrl);	
            
            // a failed fetch leaves the file as it was
            if (ATxt != null)
            {
                ARes = DoWriteTextFile(AFileName,ATxt);
            }
		}
	    catch(Exception er)
	    {
	    		
	    }
		
		return ARes;
	}
	
	
	
	
	
    /**
     * Encodes the string as UTF-8 bytes; a null string ends in the caught exception, and null is
     * returned.
     */
    public static  InputStream  StringTOInputStream(String in) 
    {
       ByteArrayInputStream is = null;
       
	   try
	   {
	        is = new ByteArrayInputStream(in.getBytes("UTF-8"));  
	   }
	   catch(Exception er)
	   {
		   
	   }
	   
       return is;
    }
	

    
    
    /**
     * Takes an absolute File, unlike the String overload, and refuses directories by returning
     * false.
     */
    public static boolean  DoDelFile(File file)
    {
        if (file.isDirectory()) 
        {
                return false;
        } 
        else 
        {
                    return file.delete();
        }
    }

    /**
     * Relative to SDPATH; false when the name is not an existing regular file or when deletion
     * fails.
     */
    public static boolean DoDelFile(String AFileName) 
	{
	     boolean ARes = false;
	     
		 try
		 {    
			    File Af = new File(SDPATH + AFileName);
			    
			    if (Af.isFile() && Af.exists()) 
			    {
			      ARes = Af.delete();
			    }
		   
		 }
		 catch(Exception er)
		 {
			      
		 }
	   	    
	 	 return   ARes;																								
    }													

    
    
    
    /**
     * Reads to the end of the stream in 4096-byte chunks and decodes the whole result once as
     * UTF-8, so a multibyte character split across two chunks still decodes; any failure gives "".
     */
    public static String InputStreamTOString(InputStream in){  
        String Ares = "";
		
		try
		{		  	
		   	    ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
		   	    int BUFFER_SIZE = 4096;
		        byte[] data = new byte[BUFFER_SIZE];  
		        int count = -1;  
		        while((count = in.read(data,0,BUFFER_SIZE)) != -1)  
		            outStream.write(data, 0, count);  
		          
		        Ares = new String(outStream.toByteArray(),"UTF-8");  
		}
		catch(Exception er)
		{
			      
		}
	   	    
	 	 return   Ares;																								
    }												
    
     
}
