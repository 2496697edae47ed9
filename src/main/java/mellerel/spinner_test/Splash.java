/*
 * Shows a splash image for about two seconds and then hands over to the level list. A background
 * thread sleeps 100 ms at a time. On each pass it re-reads the XML resource and keeps the text of
 * a "name" tag that comes directly after a "model" start tag. In its finally block it logs that
 * name, closes the splash and starts Level with the name as an extra.
 */
package mellerel.spinner_test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Splash extends Activity {
		
	String modelName = null;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_RIGHT_ICON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		
		this.setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_36);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ImageView IVLoadupImage = (ImageView) findViewById(R.id.IVLoadupImage);
		IVLoadupImage.setImageResource(R.drawable.splash);
		
		// Start the thread
		Thread splashThread = new Thread() 
		{
			// Elapsed milliseconds. Only the thread reads or writes it.
			int wait=0;

			@Override
			public void run() 
			{
				try 
				{
					
					// With steps of 100, the loop makes 20 passes and parses the resource once per
					// pass.
					while (wait < 2000) 
					{
						sleep(100);
						wait+=100;
						
						XmlResourceParser xpp = getApplication().getResources().getXml(R.xml.myxml);
						xpp.next();
												
						int eventType = xpp.getEventType();
						
						while (eventType != XmlPullParser.END_DOCUMENT) 
						{
							
							if (eventType == XmlPullParser.START_TAG	&& xpp.getName().equalsIgnoreCase("model")) 
							{
								
								// The name must be the very next event after the model start tag.
								// Any event in between makes the model go unmatched.
								if (xpp.next() == XmlPullParser.START_TAG	&& xpp.getName().equalsIgnoreCase("name")) 
								{
									
									if (xpp.next() == XmlPullParser.TEXT) 
									{
										modelName = xpp.getText();
									}
								}
							}
							eventType = xpp.next();
						}
						xpp.close();
					}
				} 
				catch (InterruptedException e) 
				{
					// do nothing
				} 
				catch (XmlPullParserException e) 
				{
					e.printStackTrace();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					
					// Runs even after interruption or a parse error; with no model name found,
					// modelName is null here and the log shows "null".
					Log.i("Spinner - Spash Screen -> Model Name => ",String.valueOf(modelName).trim());
					
					Intent i = new Intent(getBaseContext(), Level.class);
					// Appending a space turns a null name into the text "null ".
					i.putExtra("Model-name", modelName + " ");
					
					// Finishing the splash first keeps it from being reached again with Back from
					// Level.
					finish();
					startActivity(i);

				}
			}
		};
		
		splashThread.start();
	}
}
