/*
 * Downloads an update APK from the URL passed in the intent, shows its progress, and then hands
 * the file to the system installer. onCreate sizes the views with the device scale factors and
 * starts a worker thread in downFile. That thread streams the response into update.apk in the app
 * cache and posts progress, completion or failure messages to UpdateHandler, which runs on the UI
 * thread. The cancel button sets the shared volatile cancelUpdate flag, which stops the copy loop
 * and makes the worker delete the partial file.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.util.LinuxUtils;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class YHUpdateActivity extends Activity{
	//---------------------------------------------------------------------------------------------	
	//常量定义
	@SuppressWarnings("unused")
	private static final String TAG = "Update";
	public static final String UPDATE_SHARE = "YH_UPDATAACT_LASTDOWNLOAD";
	/**
	 * Message codes sent from the download thread to UpdateHandler; failures use the literal code
	 * 4 instead.
	 */
	private static final int MSG_DWDONE = 2;
	private static final int MSG_DWPROGRESS = 3;
	//---------------------------------------------------------------------------------------------
	//变量定义
	private long lastDownload = -1;
	private ImageButton cancel_btn;//取消按钮
	/**
	 * Written on the UI thread by delDownloads and read in the worker's copy loop, so it is
	 * volatile to make the change visible across threads.
	 */
	private volatile boolean cancelUpdate = false; //取消升级
	/**
	 * Last percentage sent to the progress bar, used to throttle updates to steps of at least 2
	 * points.
	 */
	private int pro = 0;
	private YHProgressBar update_pb;//升级的进度条
	/**
	 * Only a default; onCreate always overwrites it with the DOWNLOADURL intent extra.
	 */
	private String strUrl = "http://download.example/Download/2013/ThreeDigger.apk"; //下载路径
	private UpdateHandler myHandler;
	//---------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MResource resolves layout and view ids by resource name rather than by generated R
		// constants.
		setContentView(MResource.getIdByName("layout", "update_main"));
		
		//取消按钮
		cancel_btn = (ImageButton)findViewById(MResource.getIdByName("id", "btn_updateactivity_cancel"));
		cancel_btn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 1));
		
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cancel_btn.getLayoutParams();
		// Design-size pixels are multiplied by the device scale factors, e.g. 15 * 1.5 gives a
		// bottom margin of 22 px.
		param.bottomMargin = (int)(15 * YHDeviceManager.getInstance().heightScale);
		param.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_cancel_btn", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		param.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_cancel_btn", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		
		//进度条
		update_pb = (YHProgressBar)findViewById(MResource.getIdByName("id", "pb_updateactivity_update"));
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) update_pb.getLayoutParams();
		param1.width = (int)(430 * YHDeviceManager.getInstance().widthScale);
		param1.height = (int)(45 * YHDeviceManager.getInstance().heightScale);
		param1.bottomMargin = (int)(80 * YHDeviceManager.getInstance().heightScale);
		
		RelativeLayout title_layout = (RelativeLayout)findViewById(MResource.getIdByName("id", "title_layout"));
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) title_layout.getLayoutParams();
		param2.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		

		ImageView img_title = (ImageView)findViewById(MResource.getIdByName("id", "title_img"));
		RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) img_title.getLayoutParams();
		param3.height = (int)(40 * YHDeviceManager.getInstance().heightScale_IMG);
		param3.width = (int)(236* YHDeviceManager.getInstance().widthScale_IMG);
		
		ImageView img_up = (ImageView)findViewById(MResource.getIdByName("id", "up_img"));
		RelativeLayout.LayoutParams param4 = (RelativeLayout.LayoutParams) img_up.getLayoutParams();
		param4.height = (int)(76* YHDeviceManager.getInstance().heightScale_IMG);
		param4.width = (int)(284 * YHDeviceManager.getInstance().widthScale_IMG);
		param4.leftMargin = (int)(40 * YHDeviceManager.getInstance().widthScale_IMG);
		
		// The URL to download comes from the launching intent's DOWNLOADURL extra.
		strUrl = this.getIntent().getStringExtra("DOWNLOADURL");
		
		YHLog.e("UpdateDebug","strUrl = "+strUrl);
		
		// Built here on the main thread, so messages posted from the worker are handled on the UI
		// thread, where touching views is allowed.
		myHandler = new UpdateHandler();
		cancel_btn.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On press, the button shows its state-2 image and the download is cancelled at
				// once. Returning false leaves the event unconsumed.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					cancel_btn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 2));
					delDownloads();
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					cancel_btn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 1));
				}
				return false;
			}
			
		});
		
        // Starts the download as soon as the screen is set up.
        downFile(strUrl);
	}

	/**
	 * 下载文件
	 * @param url
	 */
    private void downFile(final String url)
    {    	
    	// The HTTP request and file writing run on a separate thread so the UI thread is not
    	// blocked.
    	new Thread()
    	{
    		public void run()
    		{
    			File tempFile =null;  
    			try 
    			{
    				HttpClient client = new DefaultHttpClient();     
    				HttpGet get = new HttpGet(url); 
    				HttpResponse response;
    				
    				
    				response = client.execute(get);
    				HttpEntity entity = response.getEntity();
    				long length = entity.getContentLength();
    				InputStream is = entity.getContent();
					
    				YHLog.e("UpdateDebug","Environment.getDownloadCacheDirectory() =  "+Environment.getDownloadCacheDirectory());
    				if (is != null) 
    				{  
    					// Always the same file name in the app's private cache directory. An
    					// existing copy is deleted first, so old bytes cannot remain after a
    					// shorter download.
    					tempFile = new File(YHGamingInfo.getYHGamingInfo().getApplication().getCacheDir(),"update.apk");
    					YHLog.e("UpdateDebug","tempFile.getAbsolutePath() =   "+tempFile.getAbsolutePath());
    					if(tempFile.exists())
    					{
    						tempFile.delete();
    					}
    					tempFile.createNewFile();
	                    BufferedInputStream bis = new BufferedInputStream(is);
	                    FileOutputStream fos = new FileOutputStream(tempFile);
	                    BufferedOutputStream bos = new BufferedOutputStream(fos);
	                    long count = 0;
	                    int precent = 0;
	                    byte[] buffer = new byte[1024];
	                    int readCount = 0;  
	                    // Stops at end of stream or as soon as cancelUpdate becomes true, leaving
	                    // a partial file that is deleted below.
	                    while( (readCount = bis.read(buffer)) != -1 && !cancelUpdate)
	                    {
	                    	bos.write(buffer, 0, readCount);
	                    	count += readCount;
	                    	// Percent comes from bytes read over the declared Content-Length, e.g.
	                    	// 512000 of 1024000 bytes gives 50.
	                    	precent = (int)(((double)count / length) * 100);
	                    	// A message is posted only when the bar would move by 2 or more
	                    	// points, e.g. 49 after 48 is skipped but 50 is sent.
	                    	if ((precent - pro) >= 2) 
	                    	{	//每涨%2，刷新进度条，减少刷新消耗资源
	                    		pro = precent;
	                    		YHLog.e("UpdateDebug","precent = "+precent);
	                    		Message message = myHandler.obtainMessage(MSG_DWPROGRESS, precent);
	                            myHandler.sendMessage(message);
	                    	}
	                    }
	                    bos.flush();
	                    bos.close();
	                    fos.flush();
	                    fos.close();
	                    is.close();
	                    bis.close();
		            }
					// The install step is triggered only when the loop was not cancelled; a
					// cancelled download deletes its file instead.
					if(!cancelUpdate){
						//sendMessage
						Message message = myHandler.obtainMessage(MSG_DWDONE, tempFile);
			            myHandler.sendMessage(message);
					} else {
						tempFile.delete();
					}
    			} 
    			catch (ClientProtocolException e) 
    			{  
    				// Each failure path removes any partly written file and posts code 4 with an
    				// error text that the handler shows in a toast.
    				if (tempFile != null && tempFile.exists()) 
    				{  
    					tempFile.delete();  
                    }  
					Message message = myHandler.obtainMessage(4, "下载失败：网络异常！");
					myHandler.sendMessage(message);
				} 
        		catch (IOException e) 
        		{  
        			if (tempFile != null && tempFile.exists()) 
        			{  
                        tempFile.delete();  
                    }  
        			Message message = myHandler.obtainMessage(4, "下载失败：文件存储异常");
        			myHandler.sendMessage(message);
        		}
        		catch (Exception e) 
        		{  
        			if (tempFile != null && tempFile.exists()) 
        			{  
                        tempFile.delete();  
                    }  
        			Message message = myHandler.obtainMessage(4, "下载失败,"+e.getMessage());
        			myHandler.sendMessage(message);
        			e.printStackTrace();
        		}
    		}
    	}.start();
    	
	}
   
    /**
     * Opens the APK with the package-archive MIME type so the system installer handles it.
     * NEW_TASK is needed because it is started from the application context, not from an activity.
     */
    private void Instanll(File file, Context content)
    {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setAction(android.content.Intent.ACTION_VIEW);
    	intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    	content.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    class UpdateHandler extends Handler{
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case MSG_DWPROGRESS:
    			//下载进度
    			update_pb.setProgress((Integer)msg.obj);
    			break;
    		case MSG_DWDONE:
    			//下载完成，安装
    			// 改变该安装文件的权限
    			String commands[] = { "chmod", "604",
    					"/data/data/" + getResources().getString(MResource.getIdByName("string", "app_package")) + "/cache/update.apk" };
    			LinuxUtils.exec(commands);
            	Instanll((File)msg.obj, YHGamingInfo.getYHGamingInfo().getApplication());
    			break;
    		// Failure: shows the error text carried in msg.obj for a long toast, then closes the
    		// activity.
    		case 4:
    			Toast.makeText(YHGamingInfo.getYHGamingInfo().getApplication(), ""+msg.obj,Toast.LENGTH_LONG).show();
    			QuitDownload();
    			break;
    		}
    	}
    }
    
    /**
     * Sets the cancel flag that the worker checks on each loop pass, then closes the screen at
     * once without waiting for the thread to stop.
     */
    public void delDownloads()
    {
    	Toast.makeText(this,"取消下载",Toast.LENGTH_LONG).show();
    	cancelUpdate = true;
    	finish();
    }
    
    private void QuitDownload()
    {
    	finish();
    }

}
