/*
 * Builds the configuration path parameter by joining two string resources with a dot.
 */
package com.ixmevia.sneakerart.utils

import android.content.Context
import com.ixmevia.sneakerart.R

class AutoConfigurationUtils {
	
	companion object {
		
		fun getAutoConfigurationParams(context: Context): String {
			return context.getString(R.string.app_id) + "." + context.getString(R.string.list_id)
		}
		
	}
	
}
