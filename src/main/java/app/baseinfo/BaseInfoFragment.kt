/*
 * Shows an editable form for one BaseInfo record and writes the record back. initViews looks up
 * the views and wires four chip lists. onLazyInitView fetches the stored record through the
 * presenter's model. showBaseInfo copies each field into ten text boxes, six three-option radio
 * groups and those lists. The save button reads the form back into the same mBaseInfo object and
 * hands it to saveBaseInfo, which forwards only a complete record. onSaveSuccess then shows a
 * toast and leaves the screen.
 */
package app.baseinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.AppInitRunnable
import app.view.resetScrollAbility
import app.util.toItemList
import app.mvp.Presenter
import app.util.RxSchedulers
import app.ui.BaseSwipeBackFragment
import app.view.safeClicks
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLRadioGroup
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.BaseInfo
import com.dalnevia.parent.ui.widget.ScrollEditText
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.Objects

/**
 * ARouter finds this fragment by this path string, so changing it changes how the screen is
 * reached.
 */
@Route(path = "/mireRix/BaseInfoFragment")
class BaseInfoFragment : BaseSwipeBackFragment(), BaseInfoView {



    /**
     * All of these are lateinit, so reading one before initViews has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etDisposition: ScrollEditText
    private lateinit var etFood: ScrollEditText
    private lateinit var etAllergy: ScrollEditText
    private lateinit var etToy: ScrollEditText
    private lateinit var etAfraidThing: ScrollEditText
    private lateinit var etHobby: ScrollEditText
    private lateinit var etFoster: ScrollEditText
    private lateinit var etHope: ScrollEditText
    private lateinit var etMedicalHistory: ScrollEditText
    private lateinit var etRemindThing: ScrollEditText


    /**
     * showBaseInfo and the save handler each map a group's checked button to and from the codes A,
     * B and C, and the two mappings must stay in step.
     */
    private lateinit var rgEat: BLRadioGroup
    private lateinit var rgTakeCare: BLRadioGroup
    private lateinit var rgWash: BLRadioGroup
    private lateinit var rgHandWashing: BLRadioGroup
    private lateinit var rgDress: BLRadioGroup
    private lateinit var rgOrganizeToys: BLRadioGroup



    /**
     * Reports the keyboard closing through keyboardClosedListener, which initData sets.
     */
    private lateinit var contentLayout: SoftInputConstraintLayout
    private lateinit var rvHobby: RecyclerView
    private lateinit var rvMedicalHistory: RecyclerView
    private lateinit var rvNoteThing: RecyclerView
    private lateinit var rvAttitude: RecyclerView
    private lateinit var tvSave: BLTextView

    /**
     * Each adapter is created on first access and binds itself to its RecyclerView at that moment,
     * so the matching rv field must already be assigned. In initViews the first access comes only
     * after all four lists have been looked up. The hobby list uses type 2 and the other three use
     * type 1.
     */
    private val mHobbyAdapter by lazy {
        BaseInfoAdapter().apply {
            setType(2)
            bindToRecyclerView(rvHobby)
            isUpFetchEnable = false
        }
    }

    private val mMedicalHistoryAdapter by lazy {
        BaseInfoAdapter().apply {
            setType(1)
            bindToRecyclerView(rvMedicalHistory)
            isUpFetchEnable = false
        }
    }

    private val mNoteThingAdapter by lazy {
        BaseInfoAdapter().apply {
            setType(1)
            bindToRecyclerView(rvNoteThing)
            isUpFetchEnable = false
        }
    }

    private val mAttitudeAdapter by lazy {
        BaseInfoAdapter().apply {
            setType(1)
            bindToRecyclerView(rvAttitude)
            isUpFetchEnable = false
        }
    }

    /**
     * Calling any of these accessors before initViews creates the adapter against an unassigned
     * RecyclerView, and that call fails.
     */
    fun getHobbyAdapter(): BaseInfoAdapter = mHobbyAdapter

    fun getMedicalHistoryAdapter(): BaseInfoAdapter = mMedicalHistoryAdapter

    fun getNoteThingAdapter(): BaseInfoAdapter = mNoteThingAdapter

    fun getAttitudeAdapter(): BaseInfoAdapter = mAttitudeAdapter

    /**
     * Load and save share this one record: showBaseInfo replaces it, and the save handler
     * overwrites its form fields in place. Any property the form does not edit keeps its last
     * loaded value, or its BaseInfo() default if nothing was loaded.
     */
    private var mBaseInfo = BaseInfo()

    /**
     * Returns a layout resource id, typed as Any.
     */
    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_base_info
    }



    /**
     * Null until the fragment's view exists.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    /**
     * Every lookup goes through view and !!, so a null view or an id missing from the layout
     * throws NullPointerException here instead of at first use.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        etDisposition = view?.findViewById<ScrollEditText>(R.id.mEtDisposition)!!
        etFood = view?.findViewById<ScrollEditText>(R.id.mEtFood)!!
        etAllergy = view?.findViewById<ScrollEditText>(R.id.mEtAllergy)!!
        etToy = view?.findViewById<ScrollEditText>(R.id.mEtToy)!!
        etAfraidThing = view?.findViewById<ScrollEditText>(R.id.mEtAfraidThing)!!
        etHobby = view?.findViewById<ScrollEditText>(R.id.mEtHobby)!!
        etFoster = view?.findViewById<ScrollEditText>(R.id.mEtFoster)!!
        etHope = view?.findViewById<ScrollEditText>(R.id.mEtHope)!!
        etMedicalHistory = view?.findViewById<ScrollEditText>(R.id.mEtMedicalHistory)!!
        etRemindThing = view?.findViewById<ScrollEditText>(R.id.mEtRemindThing)!!


        rgEat = view?.findViewById<BLRadioGroup>(R.id.mRgEat)!!
        rgTakeCare = view?.findViewById<BLRadioGroup>(R.id.mRgTakeCare)!!
        rgWash = view?.findViewById<BLRadioGroup>(R.id.mRgWash)!!
        rgHandWashing = view?.findViewById<BLRadioGroup>(R.id.mRgHandWashing)!!
        rgDress = view?.findViewById<BLRadioGroup>(R.id.mRgDress)!!
        rgOrganizeToys = view?.findViewById<BLRadioGroup>(R.id.mRgOrganizeToys)!!


        tvSave = view?.findViewById<BLTextView>(R.id.mTvSave)!!
        contentLayout = view?.findViewById<SoftInputConstraintLayout>(R.id.mContentLayout)!!; rvHobby = view?.findViewById<RecyclerView>(R.id.mRvHobby)!!
        rvMedicalHistory = view?.findViewById<RecyclerView>(R.id.mRvMedicalHistory)!!
        rvNoteThing = view?.findViewById<RecyclerView>(R.id.mRvNoteThing)!!
        rvAttitude = view?.findViewById<RecyclerView>(R.id.mRvAttitude)!!
        // Each list gets a FlexboxLayoutManager, which lays its items out in flex lines, and
        // resetScrollAbility is applied after the adapter is attached.
        rvHobby.layoutManager = FlexboxLayoutManager(hostContext)
        rvHobby.adapter = mHobbyAdapter
        rvHobby.resetScrollAbility()
        rvMedicalHistory.layoutManager = FlexboxLayoutManager(hostContext)
        rvMedicalHistory.adapter = mMedicalHistoryAdapter
        rvMedicalHistory.resetScrollAbility()
        rvNoteThing.layoutManager = FlexboxLayoutManager(hostContext)
        rvNoteThing.adapter = mNoteThingAdapter
        rvNoteThing.resetScrollAbility()
        rvAttitude.layoutManager = FlexboxLayoutManager(hostContext)
        rvAttitude.adapter = mAttitudeAdapter
        rvAttitude.resetScrollAbility()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Throws NullPointerException before anything else runs if getFragmentDelegate2 returns
        // null.
        Objects.requireNonNull(getFragmentDelegate2())
        postRunnable(AppInitRunnable(this, 7))
        // This cast relies on createPresenter returning a BaseInfoPresenter; any other Presenter
        // type throws ClassCastException here.
        val baseInfoPresenter = presenter as BaseInfoPresenter
        // The loading indicator is shown before the request starts, and the observer built around
        // the presenter receives the result.
        baseInfoPresenter.view.showLoading()
        // Load the stored info until the view is destroyed
        RxSchedulers.applySchedulers(
            (baseInfoPresenter.model() as BaseInfoApi).getBaseInfo()
                .compose(baseInfoPresenter.view.lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(BaseInfoObserver(baseInfoPresenter))
    }

    /**
     * Stores the record first, so that a later save edits this same object. This method touches
     * the lazy adapters, so it must run after initViews.
     */
    override fun showBaseInfo(baseInfo: BaseInfo) {
        mBaseInfo = baseInfo
        etDisposition.setText(baseInfo.disposition)
        etFood.setText(baseInfo.loveFoods)
        etAllergy.setText(baseInfo.allergyFoods)
        etToy.setText(baseInfo.loveToys)
        etAfraidThing.setText(baseInfo.afraidThing)
        // The stored list value goes through getPositions, and the resulting array is spread as
        // varargs into setPositions.
        mHobbyAdapter.setPositions(*baseInfo.getPositions(baseInfo.hobby))
        etHobby.setText(baseInfo.hobbyCustom)
        mMedicalHistoryAdapter.setPositions(*baseInfo.getPositions(baseInfo.medicalHistory))
        etMedicalHistory.setText(baseInfo.medicalHistoryCustom)
        etRemindThing.setText(baseInfo.remindThingCustom)
        mNoteThingAdapter.setPositions(*baseInfo.getPositions(baseInfo.noteThing))
        // Codes A, B and C select the matching button. Any other value, such as "D" or null,
        // passes -1, and check(-1) leaves the group with nothing selected.
        rgEat.check(when (baseInfo.eat) {
            "A" -> R.id.mRbEatA
            "B" -> R.id.mRbEatB
            "C" -> R.id.mRbEatC
            else -> -1
        })
        rgTakeCare.check(when (baseInfo.takeCare) {
            "A" -> R.id.mRbTakeCareA
            "B" -> R.id.mRbTakeCareB
            "C" -> R.id.mRbTakeCareC
            else -> -1
        })
        rgWash.check(when (baseInfo.wash) {
            "A" -> R.id.mRbWashA
            "B" -> R.id.mRbWashB
            "C" -> R.id.mRbWashC
            else -> -1
        })
        rgHandWashing.check(when (baseInfo.handWashing) {
            "A" -> R.id.mRbHandWashingA
            "B" -> R.id.mRbHandWashingB
            "C" -> R.id.mRbHandWashingC
            else -> -1
        })
        rgDress.check(when (baseInfo.dress) {
            "A" -> R.id.mRbDressA
            "B" -> R.id.mRbDressB
            "C" -> R.id.mRbDressC
            else -> -1
        })
        rgOrganizeToys.check(when (baseInfo.organizeToys) {
            "A" -> R.id.mRbOrganizeToysA
            "B" -> R.id.mRbOrganizeToysB
            "C" -> R.id.mRbOrganizeToysC
            else -> -1
        })
        mAttitudeAdapter.setPositions(*baseInfo.getPositions(baseInfo.attitude))
        etFoster.setText(baseInfo.foster)
        etHope.setText(baseInfo.hope)
    }

    override fun initData() {
        // When the keyboard closes, all ten text boxes lose focus, so none keeps a cursor.
        contentLayout.keyboardClosedListener = {
            etDisposition.clearFocus()
            etFood.clearFocus()
            etAllergy.clearFocus()
            etToy.clearFocus()
            etAfraidThing.clearFocus()
            etHobby.clearFocus()
            etMedicalHistory.clearFocus()
            etFoster.clearFocus()
            etHope.clearFocus()
            etRemindThing.clearFocus()
        }
        // Copies the whole form into mBaseInfo, then saveBaseInfo validates it and saves.
        tvSave.safeClicks {
            with(mBaseInfo) {
                disposition = etDisposition.text.toString()
                loveFoods = etFood.text.toString()
                allergyFoods = etAllergy.text.toString()
                loveToys = etToy.text.toString()
                afraidThing = etAfraidThing.text.toString()
                // Selected chips become one comma-joined string; for example, items x and y give
                // "x,y". If toItemList yields no items, the result has length zero and
                // saveBaseInfo rejects it.
                hobby = mHobbyAdapter.selectedItems.toItemList().joinToString(",")
                hobbyCustom = etHobby.text.toString()
                medicalHistory = mMedicalHistoryAdapter.selectedItems.toItemList().joinToString(",")
                medicalHistoryCustom = etMedicalHistory.text.toString()
                remindThingCustom = etRemindThing.text.toString()
                noteThing = mNoteThingAdapter.selectedItems.toItemList().joinToString(",")
                // Reverses the mapping in showBaseInfo. With no button checked,
                // checkedRadioButtonId is -1, which falls to the else branch, and saveBaseInfo
                // then rejects the record.
                eat = when (rgEat.checkedRadioButtonId) {
                    R.id.mRbEatA -> "A"
                    R.id.mRbEatB -> "B"
                    R.id.mRbEatC -> "C"
                    else -> ""
                }
                takeCare = when (rgTakeCare.checkedRadioButtonId) {
                    R.id.mRbTakeCareA -> "A"
                    R.id.mRbTakeCareB -> "B"
                    R.id.mRbTakeCareC -> "C"
                    else -> ""
                }
                wash = when (rgWash.checkedRadioButtonId) {
                    R.id.mRbWashA -> "A"
                    R.id.mRbWashB -> "B"
                    R.id.mRbWashC -> "C"
                    else -> ""
                }
                handWashing = when (rgHandWashing.checkedRadioButtonId) {
                    R.id.mRbHandWashingA -> "A"
                    R.id.mRbHandWashingB -> "B"
                    R.id.mRbHandWashingC -> "C"
                    else -> ""
                }
                dress = when (rgDress.checkedRadioButtonId) {
                    R.id.mRbDressA -> "A"
                    R.id.mRbDressB -> "B"
                    R.id.mRbDressC -> "C"
                    else -> ""
                }
                organizeToys = when (rgOrganizeToys.checkedRadioButtonId) {
                    R.id.mRbOrganizeToysA -> "A"
                    R.id.mRbOrganizeToysB -> "B"
                    R.id.mRbOrganizeToysC -> "C"
                    else -> ""
                }
                attitude = mAttitudeAdapter.selectedItems.toItemList().joinToString(",")
                foster = etFoster.text.toString()
                hope = etHope.text.toString()
            }
            // Passes the mutated shared object itself rather than a separate instance.
            saveBaseInfo(mBaseInfo)
        }
    }

    /**
     * Called after a successful save: shows a success toast, then pops this fragment.
     */
    override fun onSaveSuccess() {
        ToastUtils.show("保存成功")
        pop()
    }

    // Saves only when every required field has a value
    private fun saveBaseInfo(info: BaseInfo) {
        // The save function is built on every call but invoked only when the check below passes.
        val onValid = SaveBaseInfoFunction(this)
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one blocks
        // the save, while a value of only spaces counts as filled. hobbyCustom,
        // medicalHistoryCustom and remindThingCustom are not checked and may stay blank.
        if (TextUtils.isEmpty(info.disposition)
            || TextUtils.isEmpty(info.loveFoods)
            || TextUtils.isEmpty(info.allergyFoods)
            || TextUtils.isEmpty(info.loveToys)
            || TextUtils.isEmpty(info.afraidThing)
            || TextUtils.isEmpty(info.hobby)
            || TextUtils.isEmpty(info.medicalHistory)
            || TextUtils.isEmpty(info.noteThing)
            || TextUtils.isEmpty(info.eat)
            || TextUtils.isEmpty(info.takeCare)
            || TextUtils.isEmpty(info.wash)
            || TextUtils.isEmpty(info.handWashing)
            || TextUtils.isEmpty(info.dress)
            || TextUtils.isEmpty(info.organizeToys)
            || TextUtils.isEmpty(info.attitude)
            || TextUtils.isEmpty(info.foster)
            || TextUtils.isEmpty(info.hope)
        ) {
            // Shows a prompt asking for complete information and stops; nothing is sent.
            ToastUtils.show("请填写完整信息")
        } else {
            onValid.invoke(info)
        }
    }

    /**
     * Must stay a BaseInfoPresenter, because onLazyInitView casts the presenter to that type.
     */
    override fun createPresenter(): Presenter = BaseInfoPresenter(this)

    override fun isSwipeBackAllowed(): Boolean = true
}
