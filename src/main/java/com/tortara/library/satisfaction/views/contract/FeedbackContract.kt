/*
 * Defines the view and presenter roles for showing one feedback text and reporting that it was
 * viewed or found useful.
 */
package com.tortara.library.satisfaction.views.contract

interface FeedbackContract {

    interface View {
        fun showFeedBack(feedback: String)
    }

    interface Presenter {

        fun onViewReady()
        fun sendViewedFeedback(checkFeedback: Boolean)
        fun sendUsefulFeedback(useful: Boolean, checkFeedback: Boolean)

    }

}
