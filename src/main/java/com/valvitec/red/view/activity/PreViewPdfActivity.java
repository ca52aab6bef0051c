/*
 * Downloads a PDF named by an intent extra and renders it in a PDFView. onCreate binds the view
 * and starts the download, passing the activity as the DownloadFile.Listener together with a
 * Handler created on the thread running onCreate. The listener's onSuccess is the only callback
 * with work, and it hands the local path to displayFromFile.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.download.DownloadFile;
import com.valvitec.red.widget.download.DownloadFileUrlConnectionImpl;

import java.io.File;

/**
 * Downloads the PDF at the "home_url" extra into the cache and shows it once DownloadFile reports
 * it saved locally. Failures and progress are ignored, so a failed download leaves the view blank.
 */
public class PreViewPdfActivity extends BaseActivity implements DownloadFile.Listener {


    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String pdfPath;

    private DownloadFileUrlConnectionImpl downloadFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        ButterKnife.bind(this);
        downloadFile = new DownloadFileUrlConnectionImpl(this, new Handler(), this);
        // The destination name is fixed; the path reported back to onSuccess is the one displayed,
        // not this name.
        downloadFile.download(getIntent().getStringExtra("home_url"), "preview.pdf");

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int propress, int total) {

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The view is loaded from the path the downloader reports rather than from a path built
        // here.
        displayFromFile(destinationPath);
        this.pdfPath = destinationPath;
    }

    private void displayFromFile(String pdfPath) {
        File file = new File(pdfPath);
        // No load is attempted when the field is not bound.
        if (pdfView != null) {
            // Opens on the first page (index 0), renders annotations, adds a draggable scroll
            // handle and puts a spacing of 10 between pages.
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .load();
        }
    }

}
