/*
 * Lets the user pick a logo from the camera or the gallery, shows it, and keeps it as Image.png in
 * the app's private files. Tapping the load area opens a dialog whose three buttons are routed
 * back to the same onClick. The camera and gallery buttons start chooser activities with request
 * codes 100 and 71, and onActivityResult decodes the returned image, shows it and passes it to
 * saveLogo. loadLogo reads the same file back when the view is created, so a saved logo appears
 * again next time.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.simple.invoice.maker.estimate.billing.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogoFragment extends Fragment implements View.OnClickListener {

    ImageView logoView;
    TextView cameraButton, galleryButton, cancelButton;
    Bitmap logoBitmap;
    RelativeLayout loadImageLayout;
    FileOutputStream outputStream;
    Dialog imageDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: camera capture, 71: gallery pick
        try {
            // The result code is not checked. If data is null, the NullPointerException is caught
            // below and the shown logo stays as it was.
            if (requestCode == 100) {

                // With no output URI in the capture intent, the camera returns only a small bitmap
                // under the "data" extra, and that bitmap is what gets saved.
                logoBitmap = (Bitmap) data.getExtras().get("data");
                logoView.setImageBitmap(logoBitmap);
                saveLogo(getActivity(), logoBitmap, "Image", "png");
            }
            if (requestCode == 71) {
                Uri filePath = data.getData();

                try {
                    // Decodes the image behind the returned content URI on the calling thread.
                    logoBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                    logoView.setImageBitmap(logoBitmap);
                    // Saved only once decoded, so a failed pick leaves the stored logo as it was.
                    saveLogo(getActivity(), logoBitmap, "Image", "png");

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("TAG", "Some exception " + e);
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logo, container, false);

        logoView = view.findViewById(R.id.logo);
        loadImageLayout = view.findViewById(R.id.loadImage);

        // Shows any logo saved earlier. If Image.png does not exist yet, loadLogo catches the
        // error and the view keeps its layout image.
        loadLogo(getContext(), "Image", "png");

        loadImageLayout.setOnClickListener(this);
        return view;
    }

    public Bitmap loadLogo(Context context, String fileName, String ext) {
        // Builds the file name: "Image" and "png" give Image.png, the same name saveLogo writes.
        fileName = fileName + "." + ext;
        Bitmap thumbnail = null;
        try {
            // Any failure here, including a missing file, is caught and null is returned.
            FileInputStream fi = context.openFileInput(fileName);
            thumbnail = BitmapFactory.decodeStream(fi);
            // decodeStream returns null for data it cannot decode, which clears the image view.
            logoView.setImageBitmap(thumbnail);
            fi.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return thumbnail;
    }

    public void saveLogo(Context context, Bitmap bitmapImage, String fileName, String ext) {
        fileName = fileName + "." + ext;
        try {
            // MODE_PRIVATE replaces an existing file, so each save overwrites the previous logo.
            outputStream = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        try {
            // Writing the bitmap to the output stream
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View v) {
        Intent chooserIntent;
        // One handler serves the load area and the three dialog buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.loadImage:
                // A new dialog is built on every tap. imageDialog keeps the latest one so the
                // button cases below can dismiss it.
                imageDialog = new Dialog(getActivity());
                imageDialog.setContentView(R.layout.open_image_dialog);

                cameraButton = imageDialog.findViewById(R.id.came);
                galleryButton = imageDialog.findViewById(R.id.gallery_id);
                cancelButton = imageDialog.findViewById(R.id.cancel);

                cameraButton.setOnClickListener(this);
                galleryButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);

                imageDialog.show();

                break;
            case R.id.came:
                Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                chooserIntent = Intent.createChooser(openCamera, "Choose One");
                // The dialog closes once the camera is launched. The image arrives later in
                // onActivityResult under code 100.
                startActivityForResult(chooserIntent, 100);
                imageDialog.dismiss();
                break;
            case R.id.gallery_id:
                // Picks from the images on internal storage, narrowed to any image type.
                Intent openGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                openGallery.setType("image/*");
                chooserIntent = Intent.createChooser(openGallery, "Choose One");
                startActivityForResult(chooserIntent, 71);
                imageDialog.dismiss();
                break;

            case R.id.cancel:
                imageDialog.dismiss();
                break;
        }
    }

}
