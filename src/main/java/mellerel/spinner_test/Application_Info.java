/*
 * Shows a full-screen, portrait-locked help page. It puts an icon on the window's right, then
 * fills four title and paragraph pairs from the application_info layout with fixed text about
 * toggling the controls, spinning, zoom and terms of use. Finally it turns the web addresses and
 * phone numbers in the last paragraph into tappable links. The image viewer's info button opens
 * it.
 */
package mellerel.spinner_test;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Application_Info extends Activity {
	
	/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
    // Android only accepts window features requested before setContentView, so this call and the
    // fullscreen flag must stay ahead of the layout inflation.
    requestWindowFeature(Window.FEATURE_RIGHT_ICON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.application_info);
    
    // This works only because FEATURE_RIGHT_ICON was requested above; without that request the
    // icon has nowhere to go.
    setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, 
        	R.drawable.icon_36);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    
    // Each cast assumes the id exists in application_info as a TextView. A missing id gives null,
    // and its setText below then throws.
    TextView txtViewFirstTitle 		= (TextView)findViewById(R.id.txtViewFirstTitle);
    TextView txtViewFirstPara   	= (TextView)findViewById(R.id.txtViewFirstPara);
    TextView txtViewSecondTitle 	= (TextView)findViewById(R.id.txtViewSecondTitle);
    TextView txtViewSecondPara  	= (TextView)findViewById(R.id.txtViewSecondPara);
    TextView txtViewThirdTitle 	= (TextView)findViewById(R.id.txtViewThirdTitle);
    TextView txtViewThirdPara  	= (TextView)findViewById(R.id.txtViewThirdPara);
    TextView txtViewFourthTitle 	= (TextView)findViewById(R.id.txtViewFourthTitle);
    TextView txtViewFourthPara  	= (TextView)findViewById(R.id.txtViewFourthPara);
    
    txtViewFirstTitle.setText("Toggle Player Controls");
    txtViewFirstPara.setText("You can toggle the player controls and back button on and off by double-tapping anywhere on the screen.");

    
    txtViewSecondTitle.setText("Spinning the Models");
    txtViewSecondPara.setText("You have several options to spin our beautiful models. Simply use your finger and swipe in either direction for the simplest and most straightforward method. You can also use the player controls at the bottom of the screen to move a frame at a time in either direction or to spin the model continuosly in either direction.");
    
    txtViewThirdTitle.setText("Zoom");
    txtViewThirdPara.setText("Many of our model sets include a zoom feature. When you see a magnifying glass to the left of the player controls simply press the icon to zoom in and out.");
    
    txtViewFourthTitle.setText("TERMS OF USE");
    txtViewFourthPara.setText("The only legal use of the images in this app are for personal use only. Copying, modifying, uploading, forwarding or redistributing the images is strictly prohibited.\n\nFor more about this App and to learn about other products developed by Example Studio please visit us on the web at: http://www.examplestudio.example.\n\n\u00ac\u00a9 2009 Example Studio, all rights reserved.");
    // Linkify scans the text present at this moment, so it must run after setText; replacing the
    // text later would drop the links.
    Linkify.addLinks(txtViewFourthPara, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    }
}
