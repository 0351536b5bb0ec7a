/*
 * Binds one feed entry per row: avatar, body text, time, praise icon and count, a teacher label,
 * and a media area picked by dynamicType (1 shows an image grid, 2 a video cover, anything else
 * neither). Taps are not handled here but forwarded to three optional callbacks that the host
 * registers through the setters. Each callback field is read at tap time, so registering one after
 * rows are bound still works. For image entries every bind builds a new nested adapter for the
 * row's grid.
 */
package com.dalnevia.parent.circle.adapter

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnevia.parent.R.drawable as DrawableIds
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.util.hasText
import app.view.hide
import core.shared.base.util.ext.prepareList
import app.view.show
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.sketch.SketchImageView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * @Description: 动态列表适配器
 */
class DynamicAdapter :
    BaseQuickAdapter<DynamicCircleListBean, BaseViewHolder>(LayoutIds.circle_item_dynamic) {

    /**
     * Every view lookup and item access is null-safe, so a null holder or item does not throw.
     * Fields the item lacks, such as headUrl or content, skip their setter, so the view keeps what
     * it showed for this holder before.
     */
    override fun convert(holder: BaseViewHolder?, item: DynamicCircleListBean?) {
        val ivHead = holder?.getView<SketchImageView>(ResIds.mIvHead)
        val svContent = holder?.getView<BLTextView>(ResIds.mSvContent)
        val tvTimeCode = holder?.getView<BLTextView>(ResIds.mTvTimeCode)
        val tvGoodCounts = holder?.getView<AppCompatTextView>(ResIds.mTvGoodCounts)
        val tvCheckAllContent = holder?.getView<BLTextView>(ResIds.mTvCheckAllContent)
        val tvTeacherName = holder?.getView<AppCompatTextView>(ResIds.mTvTeacherName)
        val ivVideo = holder?.getView<SketchImageView>(ResIds.mIvVideo)
        val ivVideoIcon = holder?.getView<AppCompatImageView>(ResIds.mIvVideoIcon)
        val ivGood = holder?.getView<AppCompatImageView>(ResIds.mIvGood)
        val rvList = holder?.getView<RecyclerView>(ResIds.mRvList)
        val clGoodClick = holder?.getView<ConstraintLayout>(ResIds.mClGoodClick)

        item?.headUrl?.let { url ->
            ivHead?.let {
                ImageLoader.loadHead(it, url)
            }
        }
        // The line count is only known after layout, so this one-shot listener removes itself on
        // the first pass and then shows the expand view when the text runs past five lines (7
        // lines: shown, 5 lines: hidden). It runs after this method returns, so it sees the
        // content set further down, and a new listener is added on every bind.
        svContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                svContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (svContent.lineCount > 5) {
                    tvCheckAllContent?.show()
                } else {
                    tvCheckAllContent?.hide()
                }
            }
        })

        // 是否点赞
        val isGood = item?.isPraise
        // A null isPraise sets no image, so the icon keeps whatever this holder showed before.
        when (isGood) {
            true -> {
                //点赞
                ivGood?.setImageResource(DrawableIds.icon_good_checked)
            }
            false -> {
                //未点赞
                ivGood?.setImageResource(DrawableIds.icon_good_unchecked)
            }
            null -> {}
        }
        // A null item or praiseCount becomes the text "null" through Kotlin's toString on a
        // nullable value.
        tvGoodCounts?.text = item?.praiseCount.toString()
        // 为点赞添加单击事件
        clGoodClick?.setOnClickListener { view ->
            // 点击点赞时，id不能为0
            if (item != null && item.id != 0) {
                // Passes the entry id and the fixed value 11 to the like callback; nothing happens
                // if no callback is set.
                onLikeClick?.invoke(item.id, 11)
            }
        }

        // Sends only the first URL of dynamicUrl; with a null or empty list getOrNull yields null
        // and the callback is skipped.
        ivVideo?.setOnClickListener { view ->
            val imageUrlList: String? = item?.dynamicUrl?.getOrNull(0)
            imageUrlList?.let {
                onFirstImageClick?.invoke(it)
            }
        }

        tvTimeCode?.text = item?.createTime
        // 加载内容
        item?.content?.let { svContent?.text = it }

        // 老师由 "姓名"("昵称")  构成
        if (item?.nickName.isNullOrEmpty()) {
            // A null or empty nickName shows this fixed placeholder even when realName is present.
            tvTeacherName?.text = "--(--老师)"
        } else {
            // realName R and nickName N give "R(N)"; a null realName is turned into the text
            // "null" by the nullable plus.
            tvTeacherName?.text =
                item?.realName.plus("(").plus(item?.nickName).plus(")")
        }

        val dynamicType = item?.dynamicType

        // 1: 多图 2: 视频
        if (dynamicType == 1) {
            ivVideo?.hide()
            ivVideoIcon?.hide()
            rvList?.show()
            // 多图
            rvList?.prepareList()
            // Exactly one URL gets a one-column grid with 1dp spacing; a null list or any other
            // size, zero included, takes the three-column branch.
            val imageUrlList: List<String>? = item?.dynamicUrl
            // 仅有一张图片
            if (imageUrlList?.size == 1) {
                rvList?.layoutManager =
                    GridLayoutManager(mContext, 1)
                // The decoration is only added when the list has none, so rebinding the same
                // holder does not stack spacing; a decoration already present is kept as it is.
                if (rvList != null && rvList.itemDecorationCount == 0) {
                    rvList.addItemDecoration(
                        SpacesItemDecoration(
                            AutoSizeUtils.dp2px(
                                mContext,
                                1f
                            ), 1
                        )
                    )
                }
                val oneImageAdapter = DynamicOneImageAdapter()
                rvList?.adapter = oneImageAdapter
                oneImageAdapter.X(imageUrlList)
                // On a grid tap the callback gets every URL held by the nested adapter as an array
                // plus the tapped index, e.g. a tap on the only image gives (urls, 0).
                oneImageAdapter.f0 { _, _, position ->
                    val spacesShowList = oneImageAdapter.data
                    onImageListClick?.invoke(spacesShowList.toTypedArray(), position)
                }
            } else {
                // 有多张图片
                rvList?.layoutManager =
                    GridLayoutManager(mContext, 3)
                if (rvList != null && rvList.itemDecorationCount == 0) {
                    rvList.addItemDecoration(
                        SpacesItemDecoration(
                            AutoSizeUtils.dp2px(
                                mContext,
                                2f
                            ), 3
                        )
                    )
                }
                // A new nested adapter is created on each bind and replaces the previous one on
                // this list.
                val moreImageAdapter = DynamicMoreImageAdapter()
                rvList?.adapter = moreImageAdapter
                // With a null URL list nothing is handed to the nested adapter.
                imageUrlList?.let { moreImageAdapter.X(it) }
                // Three images and a tap on the second give the callback (urls, 1).
                moreImageAdapter.f0 { _, _, position ->
                    val spacesShowList = moreImageAdapter.data
                    onImageListClick?.invoke(spacesShowList.toTypedArray(), position)
                }
            }
        } else if (dynamicType == 2) {
            ivVideo?.show()
            ivVideoIcon?.show()
            rvList?.hide()
            //视频
            // 加载视频封面
            if (hasText(item?.videoCover)) {
                ivVideo?.let { ImageLoader.load(it, item?.videoCover, DrawableIds.video_dialog_progress_bg) }
            } else {
                ivVideo?.let {
                    ImageLoader.load(
                        it, "", DrawableIds.video_dialog_progress_bg
                    )
                }
            }

        } else {
            // Types other than 1 and 2, or a null type, hide all three media views.
            ivVideo?.hide()
            ivVideoIcon?.hide()
            rvList?.hide()

        }
    }

    // 处理图片点击效果
    private var onImageListClick: ((Array<String>, Int) -> Unit)? = null

    private var onLikeClick: ((Int, Int) -> Unit)? = null

    private var onFirstImageClick: ((String) -> Unit)? = null

    /**
     * Each setter replaces the earlier callback of its kind; only one per kind is kept.
     */
    fun setOnImageListClickListener(l: (Array<String>, Int) -> Unit) {
        onImageListClick = l
    }

    fun setOnLikeClickListener(l: (Int, Int) -> Unit) {
        onLikeClick = l
    }

    fun setOnFirstImageClickListener(l: (String) -> Unit) {
        onFirstImageClick = l
    }

    // 以位置作为 viewType
    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position
    }
}
