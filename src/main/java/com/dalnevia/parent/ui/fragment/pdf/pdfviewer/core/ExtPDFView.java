/*
 * Hosts a PDF view of type e_2 as the bottom child of a RelativeLayout, filling it on a light grey
 * background, and holds the load state: document path, file, name, a cache directory and a
 * progress percentage. progressUpdater pushes the stored progress to an optional progress view,
 * capped at 98 while loading. internalLoadListener handles completion by forwarding the page count
 * to the listener from setLoadCompleteListener, telling the progress view loading finished and
 * hiding it half a second later. The progress view, when present, is shared by both paths.
 */
package com.dalnevia.parent.ui.fragment.pdf.pdfviewer.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

import pdf.PdfHelper;

import progress.ProgressView;

import p5.e_2;

import s5.d;

public class ExtPDFView extends RelativeLayout {
    public static final int DEFAULT_PROGRESS = 0;

    public String documentPath;
    public String cacheDir = "";
    public File pdfFile;
    public String pdfName;

    public int progress;

    public View progressView;
    public e_2 pdfView;
    public PdfHelper pdfHelper;

    public e_2.b_2 scrollListener;

    /**
     * Runnable, so it can be posted to the UI thread each time progress changes.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (progressView != null) {
                // 最多到98%
                if (progress >= 98) {
                    // The cap keeps the bar short of full until the completion path runs, so a
                    // reported 120 or 99 shows as 98 and only onLoadFinished marks the end.
                    progress = 98;
                }
                if (progressView instanceof ProgressView) {
                    ((ProgressView) progressView).setProgress(progress);
                }
            }
        }
    };

    public ExtPDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfView = new e_2(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pdfView.setBackgroundColor(Color.LTGRAY);
        addView(pdfView, 0, params);
        pdfHelper = new PdfHelper();
        // Resolved once at construction as a pdf folder under the documents area of the app's
        // external files directory.
        cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS + "/pdf").getAbsolutePath();
    }

    public boolean ready = true;

    public e_2 getPDFView() {
        return pdfView;
    }
    public d loadCompleteListener;

    public void setLoadCompleteListener(d loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public d internalLoadListener = new d() {
        @Override
        public void H0(int nbPages) {
            if (loadCompleteListener != null) {
                loadCompleteListener.H0(nbPages);
            }
            if (progressView instanceof ProgressView) {
                ((ProgressView) progressView).onLoadFinished();
            }
            if (null != progressView) {
                // The 500 ms delay lets the finished state stay on screen briefly before the view
                // is removed from layout with GONE.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }
    };
}
