/*
 * Copies the chosen para's PDF from assets into the cache directory, because PdfRenderer reads
 * from a file descriptor and not from a stream. It then renders one page at a time into a bitmap.
 * The previous and next buttons call showPage, which ignores out-of-range indices and, for each
 * page it shows, writes the para and page to last_read. The renderer and its descriptor are opened
 * in onCreate and closed in onDestroy.
 */
package com.jm.lifestyle.quranai.quran;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.lifestyle.quranai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Shows a para's pages (assets paras/para_N.pdf) and remembers the para and page last shown;
// opened with check="resume" it reopens them.
public class PdfReaderActivity extends BaseActivity {
    private SharedPreferences lastRead;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private ImageView pageView;
    private TextView pageNumber;
    /**
     * Zero-based para index; the asset read is para_(para + 1).pdf, so para 0 reads para_1.pdf.
     */
    private int para;
    /**
     * Zero-based index of the page shown. It starts at 0 for a fresh open, and showPage changes it
     * only for an index in range.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        pageView = findViewById(R.id.pdf_page);
        pageNumber = findViewById(R.id.page_number);
        findViewById(R.id.previous_page).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.next_page).setOnClickListener(v -> showPage(page + 1));

        lastRead = getSharedPreferences("last_read", MODE_PRIVATE);
        // A resume ignores the "para" extra and takes both values from last_read, with para 0 and
        // page 0 when nothing was saved.
        if ("resume".equals(getIntent().getStringExtra("check"))) {
            para = lastRead.getInt("para", 0);
            page = lastRead.getInt("page", 0);
        } else {
            para = getIntent().getIntExtra("para", 0);
        }
        ((TextView) findViewById(R.id.para_name)).setText(getResources().getStringArray(R.array.eng_para)[para]);
        try {
            // The cache copy is rewritten on every open, replacing any earlier file of the same
            // name.
            File file = new File(getCacheDir(), "para_" + (para + 1) + ".pdf");
            try (InputStream in = getAssets().open("paras/" + file.getName()); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and the > 0 test ends the loop there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // showPage reads renderer, so it can only run after the renderer is built.
            showPage(page);
        } catch (IOException e) {
            e.printStackTrace();
            // Any failure to copy or open the PDF closes the screen with renderer left null, which
            // onDestroy checks.
            finish();
        }
    }

    private void showPage(int index) {
        // Taps past either end land here and change nothing, so page keeps its last valid value.
        if (index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        page = index;
        // PdfRenderer allows one open page at a time; try-with-resources closes this page before
        // the next is opened.
        try (PdfRenderer.Page pdfPage = renderer.openPage(index)) {
            // The bitmap takes the page's size in points, one pixel per point.
            Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        }
        pageNumber.setText((index + 1) + " / " + renderer.getPageCount());
        // Saving after each render means a later resume reopens the last page actually shown.
        lastRead.edit().putInt("para", para).putInt("page", page).apply();
    }

    @Override
    public void onDestroy() {
        // renderer is non-null only if the descriptor was opened as well, so the descriptor is
        // closed inside the same check.
        if (renderer != null) {
            renderer.close();
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
