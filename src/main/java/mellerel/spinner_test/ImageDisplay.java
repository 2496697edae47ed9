/*
 * Plays an image set as a sequence of frames the user can spin through. onCreate reads the set's
 * base name, frame count, orientation and zoom flag from the intent extras, and resolves the first
 * and last frames to drawable resource IDs. Frames in between are reached by adding or subtracting
 * one from the current ID, so the set's IDs must be consecutive. Swipes, the step buttons and the
 * MyCount timer all move the shared imgValue through that inclusive range and wrap at either end.
 * Each orientation has its own toolbar with the same controls, and only the toolbar matching the
 * current configuration is shown. Zoom swaps the range to the set's zoom frames.
 */
package mellerel.spinner_test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

public class ImageDisplay extends Activity  implements OnGestureListener{
	/**
	 * Playback timer. It is started by the play buttons, cancelled by pause and onDestroy, and it
	 * restarts itself between runs.
	 */
	MyCount counter;
	ToneGenerator toneG;
	Configuration c;
	AbsoluteLayout Layout_Lanscape_toolbar,Layout_Portrait_toolbar;
	Button L_btnPlayLeft, L_btnPlayRight, L_btnStepLeft, L_btnStepRight, L_btnZoomIn, L_btnZoomOut, L_btnPause, btnShow_Toolbar, L_btnHide_Toolbar;
	Button P_btnPlayLeft, P_btnPlayRight, P_btnStepLeft, P_btnStepRight, P_btnZoomIn, P_btnZoomOut, P_btnPause, P_btnHide_Toolbar;
	ImageView imgView1;
	Button btnInfo;
	/**
	 * Playback direction, read on every tick: 0 steps forward, 1 steps backward.
	 */
	int flag;
	/**
	 * imgValue is the resource ID on screen. First_Image_ID and Last_Image_ID are the inclusive
	 * bounds it wraps between, and zoom replaces them.
	 */
	int imgValue, First_Image_ID, Last_Image_ID, n_images;
	String imgName, tot_images, port_or_land, zoomable;
	String First_image, Last_image;
	private GestureDetector gestureScanner;
	/**
	 * x1 holds the finger's last x position, which onScroll compares against to pick a direction.
	 */
	float x = 0,y = 0, x1 = 0, y1 = 0;
	Display display;
    /** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_RIGHT_ICON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.imagedisplay);
    setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, 
        	R.drawable.icon_36);
    
    //intializing the CountDownTimer
    counter = new MyCount(2000, 100);
    
    // Read the image set parameters passed with the intent.
    Intent str_intent= getIntent();
    // All four extras are required. A missing key yields a null string, and the parse or the
    // comparisons below then throw.
    Bundle bundle= str_intent.getExtras();
    imgName= bundle.getString("Image_Name");
    tot_images= bundle.getString("No_Of_Images");
    port_or_land= bundle.getString("Orientation");
    zoomable= bundle.getString("Zoomable");
    
    // A count that is not an integer throws NumberFormatException here.
    n_images=Integer.parseInt(tot_images);
    
    First_image= imgName;
    // The last two characters of the name are swapped for the count, so "set_01" with a count of
    // "24" gives "set_24".
    Last_image= imgName.replace(imgName.subSequence(imgName.length()-2, imgName.length()), tot_images);
    // getIdentifier returns 0 when no drawable carries the name, so a misnamed set gives bounds of
    // 0.
    First_Image_ID=getResources().getIdentifier(First_image, "drawable", getPackageName());
    Last_Image_ID=getResources().getIdentifier(Last_image, "drawable", getPackageName());
    imgValue=First_Image_ID;
    
    // Set the requested orientation of the activity.
    if(port_or_land.equalsIgnoreCase("L"))
    {
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    else if(port_or_land.equalsIgnoreCase("P"))
    {
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    
    Layout_Lanscape_toolbar 		= (AbsoluteLayout)findViewById(R.id.AbsoluteLayout_Landscape);
    Layout_Portrait_toolbar 		= (AbsoluteLayout)findViewById(R.id.AbsoluteLayout_Portrait);
    P_btnHide_Toolbar  	  			= (Button) findViewById(R.id.P_btnShowHide_Toolbar);
    L_btnHide_Toolbar				= (Button) findViewById(R.id.L_btnShowHide_Toolbar);
    btnShow_Toolbar					= (Button) findViewById(R.id.btnShowToolbar);
    // The show button appears only after a toolbar has been hidden.
    btnShow_Toolbar.setVisibility(View.GONE);
   	// The same Configuration object is read here and later by the show button's listener, which
   	// checks its orientation at click time.
   	c=getResources().getConfiguration();
	btnShow_Toolbar.setOnClickListener(new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Restores the toolbar for the current orientation, hides the other one, then hides
			// itself.
			if(c.orientation==Configuration.ORIENTATION_PORTRAIT){
				Layout_Portrait_toolbar.setVisibility(View.VISIBLE);				
				
				Layout_Lanscape_toolbar.setVisibility(View.GONE);
				
			}
			 else if(c.orientation==Configuration.ORIENTATION_LANDSCAPE){
				 Layout_Lanscape_toolbar.setVisibility(View.VISIBLE);
					Layout_Portrait_toolbar.setVisibility(View.GONE);	

			}
			btnShow_Toolbar.setVisibility(View.GONE);
		}
		
	});
   	// Only the current orientation's hide button gets a listener; the other toolbar and its hide
   	// button are hidden.
   	if(c.orientation==Configuration.ORIENTATION_PORTRAIT){
		Layout_Portrait_toolbar.setVisibility(View.VISIBLE);
		Layout_Lanscape_toolbar.setVisibility(View.GONE);
		L_btnHide_Toolbar.setVisibility(View.GONE);
		
		P_btnHide_Toolbar.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    		if(v==P_btnHide_Toolbar){
	    			
	    			Layout_Portrait_toolbar.setVisibility(View.GONE);
	    			btnShow_Toolbar.setVisibility(View.VISIBLE);
	    		}
	         }
	     });

	   	}
    else if(c.orientation==Configuration.ORIENTATION_LANDSCAPE){
		Layout_Portrait_toolbar.setVisibility(View.GONE);
		P_btnHide_Toolbar.setVisibility(View.GONE);
    	Layout_Lanscape_toolbar.setVisibility(View.VISIBLE);
    	L_btnHide_Toolbar.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    		if(v==L_btnHide_Toolbar){
	    			
	    			Layout_Lanscape_toolbar.setVisibility(View.GONE);
	    			btnShow_Toolbar.setVisibility(View.VISIBLE);
	    		}
	         }
	     });
    }
    // The activity itself is the listener; touches reach the detector through onTouchEvent below.
    gestureScanner = new GestureDetector(this);
    display= ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
   


   	x= display.getWidth();
   	y= display.getHeight();
  
    
    imgView1= (ImageView)findViewById(R.id.ImageView01);
    // The first frame is shown before any control is wired.
    imgView1.setImageResource(imgValue);
        
    
    
    
    btnInfo = (Button) findViewById(R.id.btnInfoButton);
    btnInfo.setOnClickListener(new InfoClicker());
    // player control for the landscape mode.
	L_btnPlayLeft = (Button)findViewById(R.id.L_btnPlayLeft);
	L_btnPlayRight = (Button)findViewById(R.id.L_btnPlayRight);
	L_btnStepLeft = (Button)findViewById(R.id.L_btnStepLeft);
	L_btnStepRight = (Button)findViewById(R.id.L_btnStepRight);
	L_btnZoomIn = (Button)findViewById(R.id.L_btnZoomIn);
	L_btnZoomOut = (Button)findViewById(R.id.L_btnZoomOut);
	L_btnPause = (Button)findViewById(R.id.L_btnPause);
	// The pause button stays hidden until playback starts. INVISIBLE keeps its space in the
	// layout, unlike GONE.
	L_btnPause.setVisibility(View.INVISIBLE);
	// Both toolbars share one handler class per action, and each handler checks which button fired
	// it.
	L_btnStepLeft.setOnClickListener(new StepLeft());
	L_btnStepRight.setOnClickListener(new StepRight());
	L_btnPlayLeft.setOnClickListener(new PlayLeft());
	L_btnPlayRight.setOnClickListener(new PlayRight());
	L_btnPause.setOnClickListener(new Pause());
	L_btnZoomIn.setOnClickListener(new ZoomIn());
	L_btnZoomOut.setOnClickListener(new ZoomOut());
	
	//player control for the portrait mode.
	P_btnZoomIn = (Button)findViewById(R.id.P_btnZoomIn);
	P_btnZoomOut = (Button)findViewById(R.id.P_btnZoomOut);
	P_btnPlayLeft = (Button)findViewById(R.id.P_btnPlayLeft);
	P_btnPlayRight = (Button)findViewById(R.id.P_btnPlayRight);
	P_btnStepLeft = (Button)findViewById(R.id.P_btnStepLeft);
	P_btnStepRight = (Button)findViewById(R.id.P_btnStepRight);
	P_btnPause = (Button)findViewById(R.id.P_btnPause);
	P_btnPause.setVisibility(View.INVISIBLE);
	
	P_btnStepLeft.setOnClickListener(new StepLeft());
	P_btnStepRight.setOnClickListener(new StepRight());
	P_btnPlayLeft.setOnClickListener(new PlayLeft());
	P_btnPlayRight.setOnClickListener(new PlayRight());
	P_btnPause.setOnClickListener(new Pause());
	P_btnZoomIn.setOnClickListener(new ZoomIn());
	P_btnZoomOut.setOnClickListener(new ZoomOut());
	// Y shows only zoom-in at first, and N hides every zoom button; any other value leaves both
	// zoom buttons visible.
	if(zoomable.equalsIgnoreCase("Y")){
		
		P_btnZoomOut.setVisibility(View.INVISIBLE);
		L_btnZoomOut.setVisibility(View.INVISIBLE);
	}
	if(zoomable.equalsIgnoreCase("N")){
		
		P_btnZoomIn.setVisibility(View.INVISIBLE);
		P_btnZoomOut.setVisibility(View.INVISIBLE);
		L_btnZoomIn.setVisibility(View.INVISIBLE);
		L_btnZoomOut.setVisibility(View.INVISIBLE);

	}
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// Stops playback, whose timer restarts itself, and frees the beep's generator.
	counter.cancel();
	if(toneG!=null){
		toneG.release();
	}
}
  
@Override
public boolean onDown(MotionEvent e) {
	// Records where the gesture starts so the first onScroll has a position to compare against.
	x1= e.getX();
	y1= e.getY();
	Log.i("OnDown x1 - Y1 = ", " "+x1+ "-"+y1);
	return true;
}

@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
	return true;
}

@Override
public void onLongPress(MotionEvent e) {
	
}

@Override
public boolean onTouchEvent(MotionEvent me) {
	// Every touch goes to the gesture detector, and returning true consumes it.
	this.gestureScanner.onTouchEvent(me);
	return true;
}

@Override
public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
		float distanceY) {
	// Each scroll event moves at most one frame, and x1 is then moved to this event's position. A
	// long swipe therefore steps once per event: with x1 at 200 and the finger at 180, one frame
	// back.
	float last_x1= e2.getX();
	Log.i("OnScroll last_x1 = ", " "+last_x1);
	// Moving left counts only while the finger's x stays above 0.01. Equal positions change
	// nothing but still re-set the same image.
	if(x1>last_x1 && last_x1>.01){
		// The jump lands one past the other end, so the step shows it. With IDs 100 to 123,
		// stepping back from 100 shows 123, and stepping forward from 123 shows 100.
		if(imgValue==First_Image_ID){
			imgValue=Last_Image_ID+1;
		}
		imgValue--;
		
	}
	else if(x1<last_x1){
		if(imgValue==Last_Image_ID){
			imgValue=First_Image_ID-1;
		}
		imgValue++;
	}
    imgView1.setImageResource(imgValue);
	x1=last_x1;
	  return true; 
}

@Override
public void onShowPress(MotionEvent e) {
	
}

@Override
public boolean onSingleTapUp(MotionEvent e) {
	
	return false;
}
/**
 * ####Defines the sound when we press button.######
 */
public void Tone_Sound(){
	// One generator, made at the first press and released in onDestroy, serves every press, on the
	// system stream at volume 100, the top of its 0 to 100 range.
	if(toneG==null){
		// Volume 100 is the loudest setting.
		toneG = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
	}
	toneG.startTone(ToneGenerator.TONE_PROP_BEEP);
	}

/**
 * ######Defines the Zoom_In functionality for the images#############
 *
 */
class ZoomIn implements OnClickListener {

	
	/**
	 * Switches the bounds to the zoom frames and restarts at the first one, swapping zoom-in for
	 * zoom-out on the toolbar pressed. A running timer keeps going through the new range.
	 */
	public void onClick(View v) {
		Tone_Sound();
		if(v==L_btnZoomIn){
			L_btnZoomOut.setVisibility(View.VISIBLE);
			L_btnZoomIn.setVisibility(View.INVISIBLE);
		}
		if(v==P_btnZoomIn){
			P_btnZoomOut.setVisibility(View.VISIBLE);
			P_btnZoomIn.setVisibility(View.INVISIBLE);
		}
		// With "set_01" and a count of "24", the first zoom frame is "set_zoom_01", and the next
		// line turns its trailing "01" into "set_zoom_24".
		String First_zoom_image= imgName.replace(imgName.subSequence(imgName.length()-2, imgName.length()), "zoom_01");
		String Last_zoom_image= First_zoom_image.replace(First_zoom_image.subSequence(First_zoom_image.length()-2, First_zoom_image.length()), tot_images);
		 First_Image_ID=getResources().getIdentifier(First_zoom_image, "drawable", getPackageName());
		 Last_Image_ID=getResources().getIdentifier(Last_zoom_image, "drawable", getPackageName());
		imgValue=First_Image_ID;
		imgView1= (ImageView)findViewById(R.id.ImageView01);
	    imgView1.setImageResource(imgValue);
		
	}
	
}
/**
 * ######Defines the Zoom_Out functionality for the images#############
 */
class ZoomOut implements OnClickListener {

	
	/**
	 * Restores the normal frame range exactly as onCreate built it, and returns to its first
	 * frame.
	 */
	public void onClick(View v) {
		Tone_Sound();
		if(v==L_btnZoomOut){
			L_btnZoomIn.setVisibility(View.VISIBLE);
			L_btnZoomOut.setVisibility(View.INVISIBLE);
		}
		if(v==P_btnZoomOut){
			P_btnZoomIn.setVisibility(View.VISIBLE);
			P_btnZoomOut.setVisibility(View.INVISIBLE);
		}
		First_image= imgName;
		 Last_image= imgName.replace(imgName.subSequence(imgName.length()-2, imgName.length()), tot_images);
		 First_Image_ID=getResources().getIdentifier(First_image, "drawable", getPackageName());
		 Last_Image_ID=getResources().getIdentifier(Last_image, "drawable", getPackageName());
		imgValue=First_Image_ID;
		imgView1= (ImageView)findViewById(R.id.ImageView01);
	    imgView1.setImageResource(imgValue);
		}
	
}
/**
 * ######Move the image in left when we press the Step left button.########
 */
class StepLeft implements OnClickListener {

	
	public void onClick(View v) {
		Tone_Sound();
		 if(v==L_btnStepLeft || v==P_btnStepLeft){
			 
	        	// Same wrap as scrolling: back from the first ID shows the last.
	        	if(imgValue==First_Image_ID){
	        		imgValue=Last_Image_ID+1;
	        	}
	        	imgValue--;
	        	imgView1.setImageResource(imgValue);
	        }		
	}
	
}
/**
 * #######Move the image forward step by step when user press the button.########
 *
 */
class StepRight implements OnClickListener {

	
	/**
	 * Forward from the last ID lands back on the first, mirroring StepLeft.
	 */
	public void onClick(View v) {
		Tone_Sound();
		 if(v==L_btnStepRight || v==P_btnStepRight){
			
	        	if(imgValue==Last_Image_ID){
	        		imgValue=First_Image_ID-1;
	        	}
	        	imgValue++;
	        	imgView1.setImageResource(imgValue);
	        }		
	}
	
	}
/**
 * #########Set the layout for application information.############
 *
 */
class InfoClicker implements OnClickListener {

	
	public void onClick(View v) {
		Tone_Sound();
		if (v == btnInfo)
		{
			// Opens the help page on top of this activity, which stays on the back stack beneath
			// it.
			Intent int_info = new Intent(v.getContext(), Application_Info.class);
			startActivity(int_info);
		}
	}
}
/**
 * Timer that steps through the images on every tick while playing,
 * in the direction given by flag, and restarts itself when finished.
 */

class MyCount extends CountDownTimer{
	/**
	 * With onCreate's values of 2000 and 100, one run gives about twenty ticks, roughly ten frames
	 * a second, before onFinish restarts it.
	 */
	public MyCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
	@Override
    public void onFinish() {counter.start();}

	@Override
    public void onTick(long millisUntilFinished) {
		// Forward from the last ID lands on the first frame, matching the step buttons.
		if(flag==0){
			if(imgValue==Last_Image_ID){
        		imgValue=First_Image_ID-1;
        	}
        	Log.i("The Value of Image:", ""+imgValue);
        	imgValue++;
        	imgView1.setImageResource(imgValue);
		}
		else if(flag==1){
			// Backward from the first ID shows the last.
			if(imgValue==First_Image_ID){
				imgValue=Last_Image_ID+1;
			}
			Log.i("The Value of Image:", ""+imgValue);
			imgValue--;
        	imgView1.setImageResource(imgValue);
		}
    }
}
/**
* ##########It will start the movement of images in forward direction.#############
*
*/

class PlayRight implements OnClickListener{
	
	/**
	 * The flag is set before start so the first tick already moves forward. Both play buttons hide
	 * and pause appears, so only pause can follow.
	 */
	public void onClick(View v) {
		Tone_Sound();
		if(v==L_btnPlayRight){
			flag=0;
			L_btnPause.setVisibility(View.VISIBLE);
			L_btnPlayLeft.setVisibility(View.INVISIBLE);
			L_btnPlayRight.setVisibility(View.INVISIBLE);
			counter.start();
		}
		if(v== P_btnPlayRight){
			flag=0;
			P_btnPause.setVisibility(View.VISIBLE);
			P_btnPlayLeft.setVisibility(View.INVISIBLE);
			P_btnPlayRight.setVisibility(View.INVISIBLE);
			counter.start();
		}
	}
}
/**
* ###########It will start the movement of images in backward direction.#############
*
*/
class PlayLeft implements OnClickListener{
	/**
	 * Mirrors PlayRight with flag 1, so the ticks step backward.
	 */
	public void onClick(View v) {
		Tone_Sound();
		if(v==L_btnPlayLeft){
			flag=1;
		L_btnPause.setVisibility(View.VISIBLE);
		L_btnPlayRight.setVisibility(View.INVISIBLE);
		L_btnPlayLeft.setVisibility(View.INVISIBLE);
		counter.start();
		}
		if(v==P_btnPlayLeft){
			flag=1;
			P_btnPause.setVisibility(View.VISIBLE);
			P_btnPlayRight.setVisibility(View.INVISIBLE);
			P_btnPlayLeft.setVisibility(View.INVISIBLE);
			counter.start();
		}
	}
}
/**
* ######so it will stop the movement of the images############
*
*/

class Pause implements OnClickListener{
	/**
	 * Cancelling stops both the ticks and the self-restart, and the play buttons return. imgValue
	 * keeps the frame shown, so playing again resumes from it.
	 */
	public void onClick(View v) {
		Tone_Sound();
		if(v==L_btnPause){
			
		L_btnPlayLeft.setVisibility(View.VISIBLE);
		L_btnPlayRight.setVisibility(View.VISIBLE);
		L_btnPause.setVisibility(View.INVISIBLE);
		counter.cancel();
		}
		if(v==P_btnPause){
			
			P_btnPlayLeft.setVisibility(View.VISIBLE);
			P_btnPlayRight.setVisibility(View.VISIBLE);
			P_btnPause.setVisibility(View.INVISIBLE);
			counter.cancel();
			}
	}
}
}
