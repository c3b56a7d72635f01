/*
 * Setup page for the business logo: the button opens a dialog offering camera, gallery or cancel,
 * and the chosen source returns through onActivityResult. The image becomes a Bitmap, is shown in
 * the preview and is written as Image.png to the app's private files. The fragment listens to the
 * button and all three dialog options, so onClick tells them apart by view id, and request codes
 * 100 and 71 tie each launch to its result branch.
 */
package app.setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.simple.invoice.maker.estimate.billing.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BusinessLogoFragment extends Fragment implements View.OnClickListener{
    Button chooseImageButton;
    ImageView logoImageView;
    Dialog chooserDialog;
    TextView galleryOption,cameraOption,cancelOption;
    Bitmap logoBitmap;
    FileOutputStream outputStream;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri selectedImage;
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Camera branch, taken whatever the result code; the "data" extra of
            // ACTION_IMAGE_CAPTURE is a small thumbnail bitmap, and a null intent or extras ends
            // in the NullPointerException caught below.
            if (requestCode == 100) {
                logoBitmap = (Bitmap) data.getExtras().get("data");
                logoImageView.setImageBitmap(logoBitmap);
                saveBitmap(getActivity(),logoBitmap,"Image","png");
            }

            if ((requestCode == 71) & (resultCode == Activity.RESULT_OK)) {
                selectedImage = data.getData();
                try {
                    // Reads the full image behind the picked content URI, unlike the camera
                    // thumbnail above.
                    logoBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                    logoImageView.setImageBitmap(logoBitmap);
                    // Saved only once decoded, so a failed pick leaves the stored logo as it was.
                    saveBitmap(getContext(),logoBitmap,"Image","png");
                }
                catch (IOException io) {
                    Log.i("TAG", "Some exception " + io);
                }
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        View inflate =layoutInflater.inflate(R.layout.business_logo_frag, viewGroup, false);
        logoImageView = (ImageView)inflate.findViewById(R.id.image);
        chooseImageButton =(Button)inflate.findViewById(R.id.ChooseImage);

        chooseImageButton.setOnClickListener(this);
        return inflate;
    }

    public void saveBitmap(Context context, Bitmap bitmap, String name, String extension){
        // With the arguments used here, "Image" and "png" give the file name Image.png.
        name=name+"."+extension;
        try{
            // MODE_PRIVATE replaces an existing file of the same name rather than appending to it.
            outputStream = getActivity().openFileOutput(name, Context.MODE_PRIVATE);
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        try {
            // A second stream on the same file; nothing is written to it, and it is only closed
            // below.
            FileOutputStream stream = context.openFileOutput(name,Context.MODE_PRIVATE);
            // PNG, as the name says, keeps a logo's transparency; it ignores the quality.
            bitmap.compress(Bitmap.CompressFormat.PNG,90,outputStream);
            // Any exception here, including a null outputStream after the failed open above, is
            // caught and printed, and the caller is not told.
            outputStream.close();
            stream.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int requestCode;
        int resourceID = view.getId();
        if (resourceID == R.id.ChooseImage) {
            // A new dialog is built on each button press, and its options are wired back to this
            // same onClick.
            chooserDialog = new Dialog(getContext());
            chooserDialog.setContentView(R.layout.open_image_dialog);
            cameraOption = (TextView)chooserDialog.findViewById(R.id.came);
            galleryOption = (TextView)chooserDialog.findViewById(R.id.gallery_id);
            cancelOption = (TextView)chooserDialog.findViewById(R.id.cancel);
            cameraOption.setOnClickListener(this);
            galleryOption.setOnClickListener(this);
            cancelOption.setOnClickListener(this);
            chooserDialog.show();
        } else {
            if (resourceID == R.id.came) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode = 100;
                startActivityForResult(intent, requestCode);
            } else if (resourceID == R.id.gallery_id) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Wrapped in a chooser so the user picks which app handles the pick.
                intent = Intent.createChooser(intent, "Choose One");
                // Code 71 selects the gallery branch, which also requires RESULT_OK.
                requestCode = 71;
                startActivityForResult(intent, requestCode);
            } else if (resourceID != R.id.cancel) {
                // Any other view id leaves without touching chooserDialog, which is only set once
                // the button has been pressed.
                return;
            }

            // Reached after camera, gallery or cancel, so the dialog closes whichever option was
            // tapped.
            chooserDialog.dismiss();
        }
    }
}
