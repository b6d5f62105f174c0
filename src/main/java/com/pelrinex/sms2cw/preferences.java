package com.pelrinex.sms2cw;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class preferences extends PreferenceActivity {
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		// Settings saved here go to the default SharedPreferences that playMorse reads.
		setTitle("SMS2CW Preferences"); 
		
		// Build the preference screen from the preferences XML resource
		addPreferencesFromResource( R.xml.preferences );
		
	}

}
