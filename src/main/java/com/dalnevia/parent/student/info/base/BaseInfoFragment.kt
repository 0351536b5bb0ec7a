/*
 * Shows and edits a child's basic information through free-text fields, six three-option radio
 * groups and four option lists laid out in flexbox RecyclerViews. initView binds every widget and
 * attaches the lazily built adapters. onEnterAnimationEnd posts initUI, which hands each adapter
 * its option labels, and asks the presenter for the stored info. obtainBaseInfoSuccess copies that
 * info into the widgets through refreshUI. The save button reads every widget back into the shared
 * mInfo, passes it to checkInfo and, from checkInfo's block, to the presenter; saveBaseInfoSuccess
 * then shows a toast and calls pop().
 */
package com.dalnevia.parent.student.info.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLRadioGroup
import com.noober.background.view.BLTextView
import com.dalnevia.parent.lib.adapter.BaseSelectAdapter
import com.dalnevia.parent.lib.ext.checkInfo
import app.view.onClick
import com.dalnevia.parent.lib.ext.setupDefault
import com.dalnevia.parent.lib.ext.toPositionList
import com.dalnevia.parent.model.mine.BaseInfo
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.ScrollEditText
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 孩子基本信息
 */
@Route(path = "/stu/BaseInfoFragment")
class BaseInfoFragment : SupportMvpFragment<BaseInfoPresenter>(), BaseInfoView {

    private lateinit var mEtDisposition: ScrollEditText
    private lateinit var mEtFood: ScrollEditText
    private lateinit var mEtAllergy: ScrollEditText
    private lateinit var mEtToy: ScrollEditText
    private lateinit var mEtAfraidThing: ScrollEditText
    private lateinit var mEtHobby: ScrollEditText
    private lateinit var mEtMedicalHistory: ScrollEditText
    private lateinit var mEtRemindThing: ScrollEditText
    private lateinit var mRgEat: BLRadioGroup
    private lateinit var mRgTakeCare: BLRadioGroup
    private lateinit var mRgWash: BLRadioGroup
    private lateinit var mRgHandWashing: BLRadioGroup
    private lateinit var mRgDress: BLRadioGroup
    private lateinit var mRgOrganizeToys: BLRadioGroup
    private lateinit var mEtFoster: ScrollEditText
    private lateinit var mEtHope: ScrollEditText
    private lateinit var mTvSave: BLTextView
    private lateinit var mContentLayout: SoftInputConstraintLayout

    private lateinit var mRvHobby: RecyclerView
    private lateinit var mRvMedicalHistory: RecyclerView
    private lateinit var mRvNoteThing: RecyclerView
    private lateinit var mRvAttitude: RecyclerView

    /**
     * Each lazy adapter reads its lateinit RecyclerView on first access, so the first use must
     * come after initView has assigned that view, otherwise the lateinit access throws. initView
     * keeps this order by assigning the views before it sets the adapters. The hobby list uses
     * select mode 2 and the other three lists use mode 1.
     */
    private val mHobbyAdapter: BaseSelectAdapter<String, BaseViewHolder> by lazy {
        BaseInfoAdapter().setSelectMode(2).attachRecyclerView(mRvHobby).setCancelable(false)
    }
    private val mMedicalHistoryAdapter: BaseSelectAdapter<String, BaseViewHolder> by lazy {
        BaseInfoAdapter().setSelectMode(1).attachRecyclerView(mRvMedicalHistory).setCancelable(false)
    }
    private val mNoteThingAdapter: BaseSelectAdapter<String, BaseViewHolder> by lazy {
        BaseInfoAdapter().setSelectMode(1).attachRecyclerView(mRvNoteThing).setCancelable(false)
    }
    private val mAttitudeAdapter: BaseSelectAdapter<String, BaseViewHolder> by lazy {
        BaseInfoAdapter().setSelectMode(1).attachRecyclerView(mRvAttitude).setCancelable(false)
    }

    /**
     * Holds the default object until refreshUI replaces it with loaded data; the save handler
     * writes into this same object in place, so the loaded instance is the one sent to the
     * presenter.
     */
    private var mInfo = BaseInfo()

    /**
     * The stored hobby, medicalHistory, noteThing and attitude values are lists of positions, and
     * each position indexes into one of these lists, so reordering or inserting labels changes
     * what already-saved data means.
     */
    private fun initUI() {
        val data = listOf("A 唱歌", "B 跳舞", "C 绘画", "D 游戏", "E 看书", "F 听故事", "G 拼拆玩具", "H 问问题",
            "I 观察小动物", "J 其他")
        mHobbyAdapter.X(data)

        val data1 = listOf("A 哮喘", "B 癫痫", "C 高热惊厥", "D 脱臼", "E 抽风", "F 无", "G 其他")
        mMedicalHistoryAdapter.X(data1)

        val data2 = listOf("A 吃饭", "B 大小便", "C 午睡", "D 喝水", "E 其他")
        mNoteThingAdapter.X(data2)

        val data3 = listOf("A 无所谓", "B 有点不高兴，但经说服能说通", "C 哭闹不止", "D 发脾气(摔东西、打人)")
        mAttitudeAdapter.X(data3)
    }

    /**
     * Maps the loaded model onto the widgets and keeps it as mInfo. The selection fields go
     * through info.getPositions, and the resulting array is spread into setSelectedPositions'
     * varargs.
     */
    private fun refreshUI(info: BaseInfo) {
        mInfo = info

        mEtDisposition.setText(info.disposition)
        mEtFood.setText(info.loveFoods)
        mEtAllergy.setText(info.allergyFoods)
        mEtToy.setText(info.loveToys)
        mEtAfraidThing.setText(info.afraidThing)
        mHobbyAdapter.setSelectedPositions(*info.getPositions(info.hobby))
        mEtHobby.setText(info.hobbyCustom)
        mMedicalHistoryAdapter.setSelectedPositions(*info.getPositions(info.medicalHistory))
        mEtMedicalHistory.setText(info.medicalHistoryCustom)
        mEtRemindThing.setText(info.remindThingCustom)
        mNoteThingAdapter.setSelectedPositions(*info.getPositions(info.noteThing))
        // Only "A", "B" or "C" picks a button; any other value, including an empty string, passes
        // -1, which RadioGroup.check treats as clearing the group. For example, eat = "B" checks
        // mRbEatB, and eat = "D" leaves nothing checked. The five groups below follow the same
        // mapping.
        mRgEat.check(
            if (info.eat == "A") R.id.mRbEatA else {
                if (info.eat == "B") R.id.mRbEatB else {
                    if (info.eat == "C") R.id.mRbEatC else -1
                }
            }
        )
        mRgTakeCare.check(
            if (info.takeCare == "A") R.id.mRbTakeCareA else {
                if (info.takeCare == "B") R.id.mRbTakeCareB else {
                    if (info.takeCare == "C") R.id.mRbTakeCareC else -1
                }
            }
        )
        mRgWash.check(
            if (info.wash == "A") R.id.mRbWashA else {
                if (info.wash == "B") R.id.mRbWashB else {
                    if (info.wash == "C") R.id.mRbWashC else -1
                }
            }
        )
        mRgHandWashing.check(
            if (info.handWashing == "A") R.id.mRbHandWashingA else {
                if (info.handWashing == "B") R.id.mRbHandWashingB else {
                    if (info.handWashing == "C") R.id.mRbHandWashingC else -1
                }
            }
        )
        mRgDress.check(
            if (info.dress == "A") R.id.mRbDressA else {
                if (info.dress == "B") R.id.mRbDressB else {
                    if (info.dress == "C") R.id.mRbDressC else -1
                }
            }
        )
        mRgOrganizeToys.check(
            if (info.organizeToys == "A") R.id.mRbOrganizeToysA else {
                if (info.organizeToys == "B") R.id.mRbOrganizeToysB else {
                    if (info.organizeToys == "C") R.id.mRbOrganizeToysC else -1
                }
            }
        )
        mAttitudeAdapter.setSelectedPositions(*info.getPositions(info.attitude))
        mEtFoster.setText(info.foster)
        mEtHope.setText(info.hope)
    }

    /**
     * When the content layout calls keyboardClosedListener, focus is cleared from all ten
     * ScrollEditTexts, so no field keeps focus after the keyboard closes.
     */
    override fun initListener() {
        mContentLayout.keyboardClosedListener = {
            mEtDisposition.clearFocus()
            mEtFood.clearFocus()
            mEtAllergy.clearFocus()
            mEtToy.clearFocus()
            mEtAfraidThing.clearFocus()
            mEtHobby.clearFocus()
            mEtMedicalHistory.clearFocus()
            mEtFoster.clearFocus()
            mEtHope.clearFocus()
            mEtRemindThing.clearFocus()
        }
        // Save handler: first copies every widget into mInfo, then validates. Text fields are
        // stored exactly as typed, without trimming.
        mTvSave.onClick {
            mInfo.disposition = mEtDisposition.text.toString()
            mInfo.loveFoods = mEtFood.text.toString()
            mInfo.allergyFoods = mEtAllergy.text.toString()
            mInfo.loveToys = mEtToy.text.toString()
            mInfo.afraidThing = mEtAfraidThing.text.toString()
            // Whatever toPositionList returns is joined with commas. For example, a list holding 0
            // and 2 becomes "0,2", and an empty list becomes an empty string. The medicalHistory,
            // noteThing and attitude lists are encoded the same way.
            mInfo.hobby = mHobbyAdapter.getSelectedPositions().toPositionList().joinToString(",")
            mInfo.hobbyCustom = mEtHobby.text.toString()
            mInfo.medicalHistory = mMedicalHistoryAdapter.getSelectedPositions().toPositionList().joinToString(",")
            mInfo.medicalHistoryCustom = mEtMedicalHistory.text.toString()
            mInfo.remindThingCustom = mEtRemindThing.text.toString()
            mInfo.noteThing = mNoteThingAdapter.getSelectedPositions().toPositionList().joinToString(",")
            // checkedRadioButtonId is -1 when no button in the group is checked, so that case
            // falls into else and is stored as "". This is the inverse of the mapping in
            // refreshUI, so an unanswered question survives a save-and-reload round trip as
            // unchecked.
            val eat = mRgEat.checkedRadioButtonId
            mInfo.eat = when(eat){
                R.id.mRbEatA -> "A"
                R.id.mRbEatB -> "B"
                R.id.mRbEatC -> "C"
                else -> ""
            }

            val takeCare = mRgTakeCare.checkedRadioButtonId
            mInfo.takeCare = when(takeCare){
                R.id.mRbTakeCareA -> "A"
                R.id.mRbTakeCareB -> "B"
                R.id.mRbTakeCareC -> "C"
                else -> ""
            }

            val wash = mRgWash.checkedRadioButtonId
            mInfo.wash = when(wash){
                R.id.mRbWashA -> "A"
                R.id.mRbWashB -> "B"
                R.id.mRbWashC -> "C"
                else -> ""
            }

            val handWashing = mRgHandWashing.checkedRadioButtonId
            mInfo.handWashing = when(handWashing){
                R.id.mRbHandWashingA -> "A"
                R.id.mRbHandWashingB -> "B"
                R.id.mRbHandWashingC -> "C"
                else -> ""
            }

            val dress = mRgDress.checkedRadioButtonId
            mInfo.dress = when(dress){
                R.id.mRbDressA -> "A"
                R.id.mRbDressB -> "B"
                R.id.mRbDressC -> "C"
                else -> ""
            }

            val organizeToys = mRgOrganizeToys.checkedRadioButtonId
            mInfo.organizeToys = when(organizeToys){
                R.id.mRbOrganizeToysA -> "A"
                R.id.mRbOrganizeToysB -> "B"
                R.id.mRbOrganizeToysC -> "C"
                else -> ""
            }
            mInfo.attitude = mAttitudeAdapter.getSelectedPositions().toPositionList().joinToString(",")
            mInfo.foster = mEtFoster.text.toString()
            mInfo.hope = mEtHope.text.toString()
            // The presenter call sits inside the block handed to checkInfo, so checkInfo decides
            // whether and when the save request goes out.
            checkInfo(mInfo) {
                mPresenter.saveBaseInfo(mInfo)
            }
        }
    }

    override fun supportSwipeBack(): Boolean = true

    /**
     * Every id looked up in initView must exist in this layout.
     */
    override fun initRootContainer(): Int = R.layout.stu_fragment_base_info

    override fun getTitleBar(): TitleBar? {
        // Returns null while the fragment has no view.
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * initUI runs in a posted block, while the load request starts immediately.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        post {
            initUI()
        }
        mPresenter.obtainBaseInfo()
    }

    override fun initPresenter(): BaseInfoPresenter = BaseInfoPresenter(this)

    /**
     * Views are found through the fragment's view rather than rootView, and each lookup ends with
     * !!, so a missing view or id throws a NullPointerException here.
     */
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        mEtDisposition = view?.findViewById<ScrollEditText>(R.id.mEtDisposition)!!
        mEtFood = view?.findViewById<ScrollEditText>(R.id.mEtFood)!!
        mEtAllergy = view?.findViewById<ScrollEditText>(R.id.mEtAllergy)!!
        mEtToy = view?.findViewById<ScrollEditText>(R.id.mEtToy)!!
        mEtAfraidThing = view?.findViewById<ScrollEditText>(R.id.mEtAfraidThing)!!
        mEtHobby = view?.findViewById<ScrollEditText>(R.id.mEtHobby)!!
        mEtFoster = view?.findViewById<ScrollEditText>(R.id.mEtFoster)!!
        mEtHope = view?.findViewById<ScrollEditText>(R.id.mEtHope)!!
        mEtMedicalHistory = view?.findViewById<ScrollEditText>(R.id.mEtMedicalHistory)!!
        mEtRemindThing = view?.findViewById<ScrollEditText>(R.id.mEtRemindThing)!!
        mRgEat = view?.findViewById<BLRadioGroup>(R.id.mRgEat)!!
        mRgTakeCare = view?.findViewById<BLRadioGroup>(R.id.mRgTakeCare)!!
        mRgWash = view?.findViewById<BLRadioGroup>(R.id.mRgWash)!!
        mRgHandWashing = view?.findViewById<BLRadioGroup>(R.id.mRgHandWashing)!!
        mRgDress = view?.findViewById<BLRadioGroup>(R.id.mRgDress)!!
        mRgOrganizeToys = view?.findViewById<BLRadioGroup>(R.id.mRgOrganizeToys)!!
        mTvSave = view?.findViewById<BLTextView>(R.id.mTvSave)!!
        mContentLayout = view?.findViewById<SoftInputConstraintLayout>(R.id.mContentLayout)!!
        mRvHobby = view?.findViewById<RecyclerView>(R.id.mRvHobby)!!
        mRvMedicalHistory = view?.findViewById<RecyclerView>(R.id.mRvMedicalHistory)!!
        mRvNoteThing = view?.findViewById<RecyclerView>(R.id.mRvNoteThing)!!
        mRvAttitude = view?.findViewById<RecyclerView>(R.id.mRvAttitude)!!


        // Each list gets its own FlexboxLayoutManager, and setting the adapter here is the first
        // access that creates the lazy adapter. setupDefault is then applied to the configured
        // RecyclerView.
        mRvHobby.layoutManager = FlexboxLayoutManager(mContext)
        mRvHobby.adapter = mHobbyAdapter
        mRvHobby.setupDefault()

        mRvMedicalHistory.layoutManager = FlexboxLayoutManager(mContext)
        mRvMedicalHistory.adapter = mMedicalHistoryAdapter
        mRvMedicalHistory.setupDefault()

        mRvNoteThing.layoutManager = FlexboxLayoutManager(mContext)
        mRvNoteThing.adapter = mNoteThingAdapter
        mRvNoteThing.setupDefault()

        mRvAttitude.layoutManager = FlexboxLayoutManager(mContext)
        mRvAttitude.adapter = mAttitudeAdapter
        mRvAttitude.setupDefault()
    }

    /**
     * The presenter's load result goes straight into refreshUI, which replaces mInfo.
     */
    override fun obtainBaseInfoSuccess(info: BaseInfo) {
        refreshUI(info)
    }

    override fun saveBaseInfoSuccess() {
        // Shows the success toast, then calls pop().
        ToastUtils.show("保存成功")
        pop()
    }
}
