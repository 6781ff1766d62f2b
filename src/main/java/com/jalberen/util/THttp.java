/*
 * Fetches text over HTTP on background threads and hands it back in two ways. getHttp blocks its
 * caller, polling shared fields until the worker finishes or a timeout passes. Every worker also
 * posts its text to a Handler, which passes it to DoOnGetHttpResult. The worker, the waiting
 * caller and the handler share strHttpResult, IsDownloading, mHttpThread and DownLoadSuccessFlag.
 * DoLoad separately streams a download to a fixed file in the external storage root.
 */
package com.jalberen.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class THttp  
{ 
	/**
	 * A Handler built with no Looper argument binds to the thread that constructs THttp, so that
	 * thread needs a Looper and receives every DoOnGetHttpResult call.
	 */
	private THttpHandler httpHandler = new THttpHandler();
	
	private boolean  IsDownloading = false;
	
	private String  strHttpResult = "";
	
	// the thread of the latest getHttp call: only it sets the result and ends the wait
	private volatile THttpThread mHttpThread = null;
	
	
	

    /**
     * Streams the response body in 1024-byte chunks to JalbeRen_Net.apk in the external storage
     * root, replacing any file of that name; exceptions are only printed.
     */
    public static void DoLoad(String Url)
    {
      	HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(Url);
        try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                long length = entity.getContentLength();
                InputStream is = entity.getContent();
                FileOutputStream fileOutputStream = null;
                    // A null content stream skips writing, so no file is created.
                    if (is != null) {
                         File file =new File (Environment.getExternalStorageDirectory(),  "JalbeRen_Net.apk"); 
                         fileOutputStream = new FileOutputStream(file);
                         byte[] buf = new byte[1024];
                         int ch = -1;
                         int count = 0;
                         while ((ch = is.read(buf)) != -1) 
                         {
                             fileOutputStream.write(buf, 0, ch);
                             count += ch;                         	                         	
                       }
                    
                    }
                    
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }

            } 
            catch (ClientProtocolException e)
            {
                e.printStackTrace();                
            } 
            catch (IOException e)
            {
                e.printStackTrace();
            }
    }	
	

	
	/**
	 * Blocks the caller until the worker clears IsDownloading or ATimeOut milliseconds pass,
	 * checking every 200 ms. With ATimeOut 1000 it gives up at the fifth check, and even a fast
	 * reply waits one full sleep. On timeout it returns "", because the result was reset first.
	 */
	public String getHttp(String AUrl,long ATimeOut)
	{
		 strHttpResult = "";
		 IsDownloading = true;
		 THttpThread  AThread = new THttpThread();
		 AThread.HttpUrl = AUrl;
		 // Registering this thread as the latest lets only it write the result; a thread left over
		 // from an earlier, timed-out call finds itself replaced and cannot overwrite it.
		 mHttpThread = AThread;
		 AThread.start();
		 
		 try
		 {
			  long AStartTime = System.currentTimeMillis() ;
			  
			  while (IsDownloading)
			  {
				  Thread.sleep(200);
				  long ATime = System.currentTimeMillis() - AStartTime;
				  if (ATime >= ATimeOut)
				  {
					  IsDownloading = false;
				  }
			  }	 
		 }
		 catch(Exception er)
		 {
			 
		 }
		 	 
		 return strHttpResult;
	}
	
	
	/**
	 * Starts a worker without waiting or registering it in mHttpThread, so its text reaches the
	 * caller only through the handler and DoOnGetHttpResult, never through strHttpResult.
	 */
	public void  DoGetHttp(String AUrl)
	{
		 THttpThread  AThread = new THttpThread();
		 AThread.HttpUrl = AUrl;
		 AThread.start();
	}	
	
	
	/**
	 * Does nothing here; a subclass that overrides it receives each worker's text on the handler's
	 * thread, including "" when a fetch failed.
	 */
	protected void DoOnGetHttpResult(String AHttpResult)
	{		
	}
	
	
    class THttpHandler extends Handler 
    {
         public THttpHandler() 
         {
         }

         @Override
         public void handleMessage(Message msg) 
         {
        	 super.handleMessage(msg);
        	 
        	 try
        	 {
        		          // The worker always sets msg.obj to a String; any exception thrown by
        		          // the override is swallowed here.
        		          String AHttpResult = msg.obj.toString();
        		          
                          DoOnGetHttpResult(AHttpResult);
         }
         catch(Exception er)
         {
                         
         }
         }
    }


    class THttpThread extends Thread 
    {
         public String HttpUrl = "";
         
         public THttpThread() 
         {
         }


         /**
          * Reads the whole response line by line and joins the lines with no separator, so a body
          * of "a\nb" arrives as "ab".
          */
         public void run() 
         {
                   super.run();
                   
                   String ARes = "";
                   
                   DownLoadSuccessFlag = false;
                   HttpURLConnection conn = null;
                   
                   try
                   {
		                   URL url = new URL(HttpUrl);
		                   conn = (HttpURLConnection)url.openConnection();
		                   InputStream input = conn.getInputStream();
		                  	    
					       BufferedReader in = new BufferedReader(new InputStreamReader(input));  
					       StringBuffer sb = new StringBuffer();   
					       
					         String line;    
					         while((line = in.readLine()) != null)
					         {    
					              sb.append(line);    
					         }    
					           
					         ARes = sb.toString();	                   
					   
					         // Success means non-empty text: an empty body counts as failure, just
					         // as any exception does.
					         DownLoadSuccessFlag = (ARes.length() > 0);
                   }
                   catch(Exception er)
                   {
                	   DownLoadSuccessFlag = false;
                	   
                   }
                   finally
                   {
                	  if (conn != null)
                	  {
                		  conn.disconnect();
                	  }
                	  // Placed in finally so that even a failed fetch ends the waiting getHttp
                	  // call, which then receives "".
                	  if (mHttpThread == this)
                	  {
                		  strHttpResult = ARes;
                		  IsDownloading = false;
                	  }
    				   
                   }
                   
				     // Posted for every fetch, registered or not, after the shared fields are set.
				     Message msg = httpHandler.obtainMessage();  
				     msg.obj = ARes; 
				     httpHandler.sendMessage(msg);                    
                                      
         }
    }
	 	
    
    
    /**
     * Shared by all workers of this instance, so it reflects whichever worker finished last.
     */
    public  boolean   DownLoadSuccessFlag = false;
}
