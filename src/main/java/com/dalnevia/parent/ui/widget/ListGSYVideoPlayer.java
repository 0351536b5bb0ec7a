/*
 * Plays a list of b_2 items in order on top of BaseVideoPlayer, with playIndex as the current
 * position. setPlaylistAndPlay stores the list, index and header map, hands the item at that index
 * to x and shows its b text in E0. f advances to the next item and replays through
 * setPlaylistAndPlay, deferring to the base f only after the last one. e0 copies list and index
 * from one player to another, and j0 and k0 put the current item's text on the player being
 * switched to. The measured height is kept in viewHeight.
 */
package com.dalnevia.parent.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cc.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;

import app.account.settings.BaseVideoPlayer;

/**
 * 按列表顺序播放多个视频的播放器
 */

public class ListGSYVideoPlayer extends BaseVideoPlayer {

    /**
     * Zero until the first measure pass.
     */
    public int viewHeight = 0;
    public int playIndex;

    public List<b_2> playlist = new ArrayList<>();

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void H() {
        super.H();
        // Only when v is set and playIndex lies inside the list are these base views shown or
        // hidden, with x0 made visible and c called on it when it is an ENDownloadView.
        if (v && playIndex < playlist.size()) {
            if (H0 != null) {
                H0.setVisibility(GONE);
            }
            if (F0 != null) {
                F0.setVisibility(INVISIBLE);
            }
            if (G0 != null) {
                G0.setVisibility(INVISIBLE);
            }
            if (v0 != null) {
                v0.setVisibility(GONE);
            }
            if (x0 != null) {
                x0.setVisibility(VISIBLE);
            }
            if (I0 != null) {
                I0.setVisibility(INVISIBLE);
            }
            if (B0 != null) {
                B0.setVisibility(GONE);
            }
            if (x0 instanceof ENDownloadView) {
                ((ENDownloadView) x0).c();
            }
        }
    }

    @Override
    public void d() {
        // t always runs, but the base d runs only once playIndex reaches the list size; with 3
        // items and playIndex 2 it returns early.
        t();
        if (playIndex < playlist.size()) {
            return;
        }
        super.d();
    }

    @Override
    public void e0(lc.a_2 source, lc.a_2 target) {
        super.e0(source, target);
        ListGSYVideoPlayer gsyVideoPlayer = (ListGSYVideoPlayer) source;
        ListGSYVideoPlayer listGSYVideoPlayer = (ListGSYVideoPlayer) target;
        listGSYVideoPlayer.playIndex = gsyVideoPlayer.playIndex;
        // The target shares the source's list object, so later changes to that list show in both.
        listGSYVideoPlayer.playlist = gsyVideoPlayer.playlist;
    }

    @Override
    public void f() {
        boolean isHaveNext = false;
        // With 3 items and playIndex 1, index becomes 2 and item 2 plays; at playIndex 2 no item
        // follows, so super.f runs.
        if (playIndex < playlist.size() - 1) {
            isHaveNext = true;
            b_2 nextItem = playlist.get(++playIndex);

            // q is zeroed and the current s and N are reused, with save false, unlike
            // startPlaylist.
            q = 0;
            setPlaylistAndPlay(playlist, s, playIndex, null, N, false);

            if (!TextUtils.isEmpty(nextItem.b) && E0 != null) {
                E0.setText(nextItem.b);
            }
            B();
        }
        if (isHaveNext) {
            return;
        }
        super.f();
    }

    @Override
    public void i() {
        super.i();
    }

    @Override
    public void j0(View from, ViewGroup to, lc.d gsyStateUiListener) {
        if (gsyStateUiListener != null) {
            ListGSYVideoPlayer listGSYVideoPlayer = (ListGSYVideoPlayer) gsyStateUiListener;
            // The current item's text goes to this player's E0 before the base switch runs.
            b_2 playlistItem = playlist.get(playIndex);
            if (!TextUtils.isEmpty(playlistItem.b) && E0 != null) {
                E0.setText(playlistItem.b);
            }
        }
        super.j0(from, to, gsyStateUiListener);
    }

    @Override
    public lc.a_2 k0(Context context, boolean fullFlag, boolean transitionAll) {
        lc.a_2 gsyVideoPlayer = super.k0(context, fullFlag, transitionAll);
        if (gsyVideoPlayer != null) {
            ListGSYVideoPlayer listGSYVideoPlayer = (ListGSYVideoPlayer) gsyVideoPlayer;
            b_2 playlistItem = playlist.get(playIndex);
            if (!TextUtils.isEmpty(playlistItem.b) && E0 != null) {
                // The returned player's E0 receives the current item's text.
                listGSYVideoPlayer.E0.setText(playlistItem.b);
            }
        }
        return gsyVideoPlayer;
    }

    @Override
    public int getPlayPosition() {
        // A position within the playlist.
        return playIndex;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
    }

    public boolean startPlaylist(List<b_2> playlist, boolean cache, int seekOnStart) {
        // No cache path, an empty header map and save true; seekOnStart is used as the list index
        // of the first item to play.
        return setPlaylistAndPlay(playlist, cache, seekOnStart, null, new HashMap<String, String>(), true);
    }

    public boolean setPlaylistAndPlay(List<b_2> playlist, boolean cache, int seekOnStart, File cachePath, Map<String, String> mapHeadData, boolean save) {
        this.playlist = playlist;
        playIndex = seekOnStart;
        N = mapHeadData;
        // List.get throws IndexOutOfBoundsException when seekOnStart is outside the list.
        b_2 playlistItem = playlist.get(playIndex);
        // Whatever x returns is passed back unchanged to the caller.
        boolean isSuccess = x(playlistItem.a, cache, cachePath, playlistItem.b, save);
        if (!TextUtils.isEmpty(playlistItem.b) && E0 != null) {
            E0.setText(playlistItem.b);
        }
        return isSuccess;
    }

    @Override
    public void s() {
        super.s();
        // Same guard as H, but only x0 is shown and refreshed.
        if (v && playIndex < playlist.size()) {
            if (x0 != null) {
                x0.setVisibility(VISIBLE);
            }
            if (x0 instanceof ENDownloadView) {
                ((ENDownloadView) x0).c();
            }
        }
    }
}
