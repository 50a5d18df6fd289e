package survey

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.stepper.MultipleFileChoiceFragment
import app.coupon6.CouponListFragment
import com.google.android.material.tabs.TabLayout
import com.obrevik.budapest13.R
import coupon.detail.CouponDetailFragment
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import survey.ui.SurveyFinishFragment
import testing.Program
import ui.surveylist.SurveyListFragment

/** The survey screens reached from the program's start: the Surveys tab, a survey's steps and its result, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SurveyScreensTest {
    private val program = Program()
    private val decor get() = program.activity.window.decorView

    /** A document the user picks in the system's file chooser. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private inline fun <reified T : TextView> find(text: String): T? =
        views(decor).filterIsInstance<T>().firstOrNull { it.text.toString() == text && it.isShown }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun list(): SurveyListFragment? =
        fragments(program.activity.supportFragmentManager).filterIsInstance<SurveyListFragment>().lastOrNull { it.isResumed }

    private fun listTitles(): List<String> {
        val rows = list()?.binding?.surveyListHolder ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.survey_type_title).text.toString() }
    }

    private fun finishMessage(): String? =
        program.find(program.activity.supportFragmentManager, SurveyFinishFragment::class.java)
            ?.view?.findViewById<TextView>(R.id.survey_success_message)?.text?.toString()

    private fun openSurvey(title: String) {
        program.signIn("voter")
        // The survey list's route, as the survey navigator opens it (the Surveys tab is the
        // Participate frame's second page, which the frame's pager does not settle on here).
        program.open("/survey/all")
        program.awaitUntil { title in listTitles() }
        list()!!.binding.surveyListHolder.getChildAt(listTitles().indexOf(title)).performClick()
        program.idle()
    }

    /** The details sheet's start button. */
    private fun start() {
        program.awaitUntil { views(decor).any { it.id == SurveyIds.action_button && it.isShown } }
        views(decor).first { it.id == SurveyIds.action_button && it.isShown }.performClick()
        program.idle()
    }

    private fun answerCitySurvey(improve: String = "More benches") {
        program.awaitUntil { views(decor).any { it is EditText && it.isShown } }
        views(decor).filterIsInstance<EditText>().first { it.isShown }.setText(improve)
        find<Button>("Next")!!.performClick()
        program.awaitUntil { find<RadioButton>("Monthly") != null }
        find<RadioButton>("Monthly")!!.performClick()
        find<Button>("Next")!!.performClick()
        program.awaitUntil { find<CheckBox>("Transport") != null }
        find<CheckBox>("Transport")!!.performClick()
        find<Button>("Next")!!.performClick()
        // The district question is a dropdown: its list is opened and a row picked.
        val district = { views(decor).filterIsInstance<AutoCompleteTextView>().firstOrNull { it.isShown } }
        program.awaitUntil { district() != null }
        district()!!.showDropDown()
        program.idle()
        val rows = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        val pest = (0 until rows.count).first { rows.getItemAtPosition(it) == "Pest" }
        rows.performItemClick(rows.getChildAt(pest), pest, rows.getItemIdAtPosition(pest))
        find<Button>("Complete")!!.performClick()
        program.awaitUntil { finishMessage() != null }
    }

    @Test
    fun theListShowsTheAnswerableSurveysAndASurveysDetails() {
        openSurvey("City services")

        assertTrue(views(decor).any { it is TextView && it.isShown && it.text.startsWith("How do you find the city's services?") })
        assertEquals(listOf("City services", "Photo contest"), listTitles())
    }

    @Test
    fun answeringStepByStepSendsTheAnswersAndTheAnsweredSurveyLeavesTheList() {
        openSurvey("City services")
        start()
        answerCitySurvey()

        assertEquals("Thank you! 4 answers to City services were received (Monthly, Pest).", finishMessage())
        find<Button>("Done")!!.performClick()
        program.idle()
        val tabs = program.activity.findViewById<TabLayout>(R.id.tabBar)
        assertEquals(program.activity.getString(R.string.menuItemSurvey), tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        program.open("/survey/all")
        program.awaitUntil { listTitles().isNotEmpty() }
        assertEquals(listOf("Photo contest"), listTitles())
    }

    @Test
    fun aRequiredQuestionLeftEmptyKeepsTheStep() {
        openSurvey("City services")
        start()
        program.awaitUntil { views(decor).any { it is EditText && it.isShown } }
        find<Button>("Next")!!.performClick()
        program.idle()

        assertEquals(null, find<RadioButton>("Monthly"))
        assertTrue(views(decor).any { it is EditText && it.isShown })
    }

    @Test
    fun aMarketingSurveySendsThePickedFileWithItsAnswers() {
        openSurvey("Photo contest")
        start()
        val upload = { views(decor).firstOrNull { it.id == R.id.survey_upload && it.isShown } }
        program.awaitUntil { upload() != null }
        val document = Uri.parse("content://survey.documents/contest.pdf")
        Robolectric.setupContentProvider(Documents::class.java, "survey.documents")
        shadowOf(program.activity.contentResolver).registerInputStream(document, ByteArrayInputStream("%PDF-1.4".toByteArray()))
        upload()!!.performClick()
        program.idle()
        val chooser = shadowOf(program.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        shadowOf(program.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(document))
        program.idle()
        find<Button>("Complete")!!.performClick()
        program.awaitUntil { finishMessage() != null }

        assertEquals("Thank you! 1 answers and 1 files to Photo contest were received.", finishMessage())
    }

    @Test
    fun aClearedMiddleFileLeavesTheOthersInTheirSlotsWhenTheStepShowsAgain() {
        openSurvey("Photo contest")
        start()
        val upload = { views(decor).firstOrNull { it.id == R.id.survey_upload && it.isShown } }
        program.awaitUntil { upload() != null }
        Robolectric.setupContentProvider(Documents::class.java, "survey.documents")
        listOf("a", "b", "c").forEach {
            val document = Uri.parse("content://survey.documents/$it.pdf")
            shadowOf(program.activity.contentResolver).registerInputStream(document, ByteArrayInputStream("%PDF-1.4".toByteArray()))
            upload()!!.performClick()
            program.idle()
            shadowOf(program.activity).receiveResult(shadowOf(program.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(document))
            program.idle()
        }
        val step = fragments(program.activity.supportFragmentManager).filterIsInstance<MultipleFileChoiceFragment>().single()
        step.inputBinding.uploadedFile2.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Next checks the step; coming back to it builds its view again.
        step.verifyStep()
        step.parentFragmentManager.beginTransaction().detach(step).commitNow()
        step.parentFragmentManager.beginTransaction().attach(step).commitNow()

        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), step.inputBinding.run { listOf(uploadedFile1, uploadedFile2, uploadedFile3) }.map { it.visibility })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedWhenTheStepShowsAgainFillsItsSlot() {
        openSurvey("Photo contest")
        start()
        program.awaitUntil { views(decor).any { it.id == R.id.survey_upload && it.isShown } }
        val step = fragments(program.activity.supportFragmentManager).filterIsInstance<MultipleFileChoiceFragment>().single()
        // Leaving the step and coming back builds its view again.
        step.parentFragmentManager.beginTransaction().detach(step).commitNow()
        step.parentFragmentManager.beginTransaction().attach(step).commitNow()
        program.pickPhoto(step.inputBinding.uploadFileButton, "contest.png", 400, 300)

        assertEquals(View.VISIBLE, step.inputBinding.uploadedFile1.visibility)
    }

    @Test
    fun aCouponsSurveyGoesBackToTheCouponsWhenDone() {
        program.signIn("voter")
        program.openTab(R.string.menuItemCoupon)
        program.awaitUntil { find<TextView>("Bike rental") != null }
        generateSequence<View>(find<TextView>("Bike rental")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // The coupon's survey link: its request button, shown while the survey is unanswered.
        val survey = { program.find(program.activity.supportFragmentManager, CouponDetailFragment::class.java)?.binding?.requestButton }
        program.awaitUntil { survey()?.isShown == true }
        survey()!!.performClick()
        program.idle()
        answerCitySurvey()
        find<Button>(program.activity.getString(R.string.survey_finish_button))!!.performClick()
        program.idle()

        assertEquals(null, program.find(program.activity.supportFragmentManager, CouponDetailFragment::class.java))
        assertTrue(fragments(program.activity.supportFragmentManager).filterIsInstance<CouponListFragment>().any { it.isResumed })
    }
}
