/*
 * Holds shared constants: intent extra keys that screens use to pass video, image, web and
 * position data, the backend base URL, the OneSignal app id read at application startup, and two
 * Long delay values.
 */
package com.ixmevia.sneakerart.application

class EFilmtekaKeys {

    companion object {
        const val EXTRA_VIDEO_TITLE = "extra_video_title"
        const val EXTRA_VIDEO_ID = "extra_video_id"
        const val EXTRA_VIDEO_NUMBER_ID = "extra_video_number_id"
        /**
         * The trailing slash lets relative endpoint paths be appended directly.
         */
        const val BACKEND_URL = "https://api.service.example/"

        const val EXTRA_IMAGE_TITLE = "extra_image_title"
        const val EXTRA_IMAGE_DESCRIPTION = "extra_image_description"
        const val EXTRA_IMAGE_THUMBNAIL = "extra_image_thumbnail"
        const val EXTRA_WEB_URL = "extra_web_url"
        /**
         * Unlike the other extra keys, this value has no extra_ prefix.
         */
        const val EXTRA_POSITION = "position"

        // Update this app id with your own from OneSignal dashboard
        const val ONESIGNAL_ID = "YOUR_ONESIGNAL_APP_ID"
        const val LOADING_DELAY: Long = 4000
        const val POLICY_DELAY: Long = 1000

    }

}
