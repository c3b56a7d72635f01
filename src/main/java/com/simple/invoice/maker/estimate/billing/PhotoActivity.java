package com.simple.invoice.maker.estimate.billing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.invoice.db.InvoiceDao;
import model.Invoice;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo of the invoice given by the "ID" extra, with its description and additional text. The
 * photo is taken with the camera (request 100) or picked from the gallery (request 71) and kept in
 * app-private storage as "<invoice id>.png", as the business logo is kept as "Image.png".
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView photoView;
    EditText descriptionInput, additionalInput;
    Dialog chooserDialog;
    Invoice invoice;
    String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        toolbar = findViewById(R.id.toolPhoto_id);
        photoView = findViewById(R.id.photo_id);
        descriptionInput = findViewById(R.id.imageDescription_id);
        additionalInput = findViewById(R.id.additional_id);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.photo));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        invoiceId = getIntent().getStringExtra("ID");
        invoice = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).getInvoiceImageDetails(invoiceId);
        descriptionInput.setText(invoice.getImageDescription());
        additionalInput.setText(invoice.getAdditional());
        // A missing file leaves the view empty.
        try (FileInputStream stream = openFileInput(invoiceId + ".png")) {
            photoView.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_id:
                chooserDialog = new Dialog(this);
                chooserDialog.setContentView(R.layout.open_image_dialog);
                chooserDialog.findViewById(R.id.came).setOnClickListener(this);
                chooserDialog.findViewById(R.id.gallery_id).setOnClickListener(this);
                chooserDialog.findViewById(R.id.cancel).setOnClickListener(this);
                chooserDialog.show();
                return;
            case R.id.came:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
                break;
            case R.id.gallery_id:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(Intent.createChooser(pick, "Choose One"), 71);
                break;
        }
        chooserDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap photo = requestCode == 100 ? (Bitmap) data.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            photoView.setImageBitmap(photo);
            try (FileOutputStream stream = openFileOutput(invoiceId + ".png", MODE_PRIVATE)) {
                photo.compress(Bitmap.CompressFormat.PNG, 90, stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // getInvoiceImageDetails leaves the info id unset when no row matched.
        invoice.setInvoiceInfoId(invoiceId);
        invoice.setImageDescription(descriptionInput.getText().toString().trim());
        invoice.setAdditional(additionalInput.getText().toString().trim());
        new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).updateInvoiceImage(invoice);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
