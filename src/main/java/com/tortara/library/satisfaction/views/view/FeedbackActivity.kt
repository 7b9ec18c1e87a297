/*
 * Shows a feedback text to the user and records whether they found it useful. onCreate copies
 * three intent extras into a FeedbackPresenter and then calls onViewReady, and the presenter
 * answers through the FeedbackContract.View callback showFeedBack. Pressing either rating button
 * dims the other button, stores the choice and enables OK. OK then sends the choice to the
 * presenter and closes the screen.
 */
package com.tortara.library.satisfaction.views.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import androidx.core.content.ContextCompat
import com.tortara.library.satisfaction.R
import com.tortara.library.satisfaction.model.Feedback
import com.tortara.library.satisfaction.model.SatisfactionData
import com.tortara.library.satisfaction.views.contract.FeedbackContract
import com.tortara.library.satisfaction.views.presenter.FeedbackPresenter
import android.widget.Button
import android.widget.TextView

class FeedbackActivity : BaseActivity(), FeedbackContract.View {

    companion object {
        /**
         * These are the extra keys that Satisfaction.showFeedbackActivity writes with, so both
         * sides must keep the same names.
         */
        const val SATISFACTION_DATA = "SATISFACTION_DATA"
        const val FEEDBACK = "FEEDBACK"
        const val ENVIRONMENT = "ENVIRONMENT"
    }

    private lateinit var presenter: FeedbackPresenter
    /**
     * The last rating picked wins, so this stays false unless the positive button was the most
     * recent press.
     */
    private var useful: Boolean = false
    /**
     * Each lookup runs on first access, so it needs the layout to be set already, and the !!
     * throws if the id is missing from that layout.
     */
    private val bt_negative by lazy { findViewById<Button>(R.id.bt_negative)!! }
    private val bt_positive by lazy { findViewById<Button>(R.id.bt_positive)!! }
    private val bt_ok by lazy { findViewById<Button>(R.id.bt_ok)!! }
    private val txtFeedback by lazy { findViewById<TextView>(R.id.txtFeedback)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.satisfaction_research)
        presenter = FeedbackPresenter(this)

        // Each of the three extras is required, and a missing one throws here before anything
        // reaches the presenter.
        val satisfactionData = intent.getParcelableExtra<SatisfactionData>(SATISFACTION_DATA)!!
        presenter.satisfactionData = satisfactionData

        val feedback = intent.getParcelableExtra<Feedback>(FEEDBACK)!!
        presenter.feedback = feedback

        val environment = intent.getSerializableExtra(ENVIRONMENT) as Satisfaction.ENVIRONMENT
        presenter.environment = environment

        // This is called only after all three presenter fields have been set.
        presenter.onViewReady()
    }

    override fun getLayoutId(): Int = R.layout.feedback_activity


    override fun initListeners() {
        bt_negative.setOnClickListener {
            bt_negative.alpha = 1f
            bt_positive.alpha = 0.5f

            setEnableButtonOk()

            useful = false
        }

        bt_positive.setOnClickListener {
            setEnableButtonOk()

            bt_negative.alpha = 0.5f
            bt_positive.alpha = 1f

            useful = true
        }

        bt_ok.setOnClickListener {
            // The second argument is always true when sent from this screen.
            presenter.sendUsefulFeedback(useful, true)
            finish()
        }
    }

    override fun showFeedBack(feedback: String) {
        txtFeedback.text = feedback
        txtFeedback.movementMethod = ScrollingMovementMethod()
        txtFeedback.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Both rating buttons call this, so OK becomes usable and gets the confirm background as soon
     * as either choice is made.
     */
    private fun setEnableButtonOk() {
        bt_ok.isEnabled = true
        bt_ok.background = ContextCompat.getDrawable(this, R.drawable.background_button_confirm)
    }
}
