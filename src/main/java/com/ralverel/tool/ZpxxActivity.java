/*
 * Lets the user pick an image and edit its EXIF tags. The picked file is read into one
 * ExifInterface held in exifInterface, and its tags fill twelve text views. Tapping one of twelve
 * cards opens a dialog that changes one tag in memory and mirrors the new text on the page. Eleven
 * cards use the Editor classes, while the flash card builds its own single-choice dialog here.
 * Changes reach the file only when the save button calls saveAttributes. GPS coordinates are shown
 * as degree text and converted between that text and the EXIF rational form by toDmsText and
 * toExifCoordinate.
 */
package com.ralverel.tool;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.utils.FileUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.util.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZpxxActivity extends AppCompatActivity {
	public MaterialButton selectButton;
	public MaterialButton saveButton;
	public LinearLayout infoLayout;
	public ImageView photoView;
	public TextView makeText;
	public TextView modelText;
	public TextView dateTimeText;
	public TextView imageLengthText;
	public TextView imageWidthText;
	public TextView longitudeText;
	public TextView latitudeText;
	public TextView exposureText;
	public TextView focalLengthText;
	public TextView flashText;
	public TextView fNumberText;
	public TextView isoText;

	/**
	 * The flash label tapped in the open dialog; each dialog starts it at null.
	 */
	public String selectedFlash;
	/**
	 * Preselected row of the flash dialog, 0 to 2, set from the tag each time the dialog opens.
	 * When the tag matches none of the three known values, the previous row stays: 0 on a fresh
	 * activity.
	 */
	public int flashIndex;

	/**
	 * Created once and reused for every pick; onCreate sets its type and extras.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
	/**
	 * Assigned in onActivityResult. The card dialogs and the save button call into it, so a photo
	 * must have been read before they are used.
	 */
	public ExifInterface exifInterface;

	public MaterialCardView makeCard;
	public MaterialCardView modelCard;
	public MaterialCardView dateTimeCard;
	public MaterialCardView imageLengthCard;
	public MaterialCardView imageWidthCard;
	public MaterialCardView longitudeCard;
	public MaterialCardView latitudeCard;
	public MaterialCardView exposureCard;
	public MaterialCardView focalLengthCard;
	public MaterialCardView fNumberCard;
	public MaterialCardView isoCard;
	public MaterialCardView flashCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zpxx);

		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkModeEnable(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("照片信息修改");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

		// Any image type is offered. EXTRA_ALLOW_MULTIPLE lets the picker return several items,
		// yet onActivityResult uses only the first.
		pickIntent.setType("image/*");
		pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

		LinearLayout linearLayout = findViewById(R.id.linear1);
		selectButton = findViewById(R.id.xztp);
		saveButton = findViewById(R.id.bctp);
		infoLayout = findViewById(R.id.sz);
		photoView = findViewById(R.id.tp);
		makeText = findViewById(R.id.pp);
		modelText = findViewById(R.id.xh);
		dateTimeText = findViewById(R.id.sj);
		imageLengthText = findViewById(R.id.gd);
		imageWidthText = findViewById(R.id.kd);
		longitudeText = findViewById(R.id.jd);
		latitudeText = findViewById(R.id.wd);
		exposureText = findViewById(R.id.bgsj);
		focalLengthText = findViewById(R.id.jj);
		flashText = findViewById(R.id.sgd);
		fNumberText = findViewById(R.id.gqz);
		isoText = findViewById(R.id.iso);
		makeCard = findViewById(R.id.pp1);
		modelCard = findViewById(R.id.xh1);
		dateTimeCard = findViewById(R.id.sj1);
		imageLengthCard = findViewById(R.id.gd1);
		imageWidthCard = findViewById(R.id.kd1);
		longitudeCard = findViewById(R.id.jd1);
		latitudeCard = findViewById(R.id.wd1);
		exposureCard = findViewById(R.id.bgsj1);
		focalLengthCard = findViewById(R.id.jj1);
		fNumberCard = findViewById(R.id.gqz1);
		isoCard = findViewById(R.id.iso1);
		flashCard = findViewById(R.id.sgd1);

		// The top area becomes the full screen width and three fifths of it tall, dividing first:
		// 1080 px wide gives 3 * (1080 / 5) = 648 px.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linearLayout.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = 3 * (getResources().getDisplayMetrics().widthPixels / 5);

        // Each Editor keeps this activity, so its dialog can reach the shared exifInterface and
        // the matching text view.
        makeCard.setOnClickListener(new MakeEditor(this));
        modelCard.setOnClickListener(new ModelEditor(this));
        dateTimeCard.setOnClickListener(new DateTimeEditor(this));
        imageLengthCard.setOnClickListener(new ImageLengthEditor(this));
        imageWidthCard.setOnClickListener(new ImageWidthEditor(this));
        longitudeCard.setOnClickListener(new LongitudeEditor(this));
        latitudeCard.setOnClickListener(new LatitudeEditor(this));
        exposureCard.setOnClickListener(new ExposureEditor(this));
        focalLengthCard.setOnClickListener(new FocalLengthEditor(this));
        fNumberCard.setOnClickListener(new ApertureEditor(this));
        isoCard.setOnClickListener(new IsoEditor(this));

        flashCard.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(ZpxxActivity.this);
					builder.setTitle("闪光灯");
					// The row order ties together the indices chosen below and the label
					// comparisons in the confirm handler; reordering the array means changing
					// both.
					final String[] items = new String[]{"自动","未使用闪光灯","使用了闪光灯"};
					// The current tag picks the row: "9" gives row 2, "16" row 1, and "24" row 0.
					// These are the same three values the load code maps to labels.
					if ("9".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
						flashIndex = 2;
					} else
						if ("16".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
							flashIndex = 1;
						} else
							if ("24".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
								flashIndex = 0;
							}
					selectedFlash = null;
					builder.setSingleChoiceItems(items, flashIndex, new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Only a tap sets selectedFlash. Confirming without a tap leaves
								// the tag as it is.
								selectedFlash = items[which];
							}
						});
					builder.setPositiveButton("修改", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Each label writes back the value that the open-time mapping
								// turns into that same row, so reopening the dialog preselects the
								// saved choice.
								if ("自动".equals(selectedFlash)) {
									exifInterface.setAttribute(ExifInterface.TAG_FLASH, "24");
									flashText.setText(selectedFlash);
								}
								if ("未使用闪光灯".equals(selectedFlash)) {
									exifInterface.setAttribute(ExifInterface.TAG_FLASH, "16");
									flashText.setText(selectedFlash);
								}
								if ("使用了闪光灯".equals(selectedFlash)) {
									exifInterface.setAttribute(ExifInterface.TAG_FLASH, "9");
									flashText.setText(selectedFlash);
								}
							}
						});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
					// The window width is set after show(), as in the Editor dialogs: four fifths
					// of the screen, so 1080 px gives 864.
					AlertDialog dia = builder.create();
					dia.show();
					WindowManager.LayoutParams layoutParams = dia.getWindow().getAttributes();
					layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
					dia.getWindow().setAttributes(layoutParams);
				}
			});
        saveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try
					{
						// Writes every pending setAttribute change into the picked file. On an
						// IOException only the failure alert is shown; the in-memory edits stay,
						// so saving can be tried again.
						exifInterface.saveAttributes();
						j.y.a.g_2 alert = j.y.a.g_2.a(ZpxxActivity.this);
						alert.d("保存成功");
						alert.c("已成功保存图片信息");
						alert.b(0xFF4CAF50);
						alert.e();
					}
					catch (IOException e)
					{
						ViewUtils.showAlert(ZpxxActivity.this, "提示", "保存失败", 0xFFF44336);
					}
				}
			});
		selectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request code 101 is the one onActivityResult checks; results for any other
					// code are ignored there.
					startActivityForResult(pickIntent, 101);
				}
			});
	}

	// Turns text like 12°34′56″ into the EXIF rational form "12/1,34/1,5600/100"
	public static String toExifCoordinate(ZpxxActivity activity,String coordinate)
	{
		// Stays null for an empty string or the literal text "null", so either input leads to a
		// null tag value.
		String format = null;
		if(!"".equals(coordinate) && !"null".equals(coordinate))
		{
			try
			{
				// Each split needs its mark. Without "°" or "′" the index-1 lookup throws, and the
				// catch returns "1". A missing "″" is tolerated, because that split then returns
				// the whole rest. The pieces are copied as text, never parsed as numbers.
				String[] ary1 = coordinate.split("°");
				String degrees = ary1[0];
				String[] ary2 = ary1[1].split("′");
				String minutes = ary2[0];
				String seconds = ary2[1].split("″")[0];
				// Seconds get "00" appended over a denominator of 100, so "56" becomes 5600/100,
				// which toDmsText divides back to 56.
				format = degrees + "/1,"+ minutes + "/1,"+ seconds + "00/100";
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// A parse failure returns "1" instead of null, and that string is what the confirm
				// listeners write into the GPS tag.
				format = "1";
			}
		}
		return format;
	}

	// Turns an EXIF rational coordinate back into degree/minute/second text
	public final String toDmsText(String coordinate){
        String dmsText = null;
        if(coordinate != null){
            try
			{
                // For "12/1,34/1,5600/100", splitting on "/" gives "12", "1,34", "1,5600" and
                // "100". Each middle piece holds one denominator and the next numerator, which is
                // why every value below is read across two array slots.
                String[] ary = coordinate.split("/");
				String degrees = ary[0];
                String degreesDenominator = ary[1].split(",")[0];
				String minutes = ary[1].split(",")[1];
				String secondsDenominator = ary[3];
				String minutesDenominator = ary[2].split(",")[0];
                // Integer division truncates: 5650/100 gives 56 seconds. A zero denominator or a
                // non-integer piece throws into the catch and leaves the result null.
                dmsText = String.valueOf(Integer.parseInt(degrees)/Integer.parseInt(degreesDenominator))+"°" + String.valueOf(Integer.parseInt(minutes)/Integer.parseInt(minutesDenominator)) + "′" + String.valueOf(Integer.parseInt(ary[2].split(",")[1])/Integer.parseInt(secondsDenominator)) + "″";
            }
			catch(Exception e)
			{
				e.printStackTrace();
			}
        }
        return dmsText;
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the select button's request with a successful result is handled. Cancelling the
		// picker keeps the previous photo and tags as they were.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			List<String> filePathList = new ArrayList<>();
			if(data != null){
				// With several items picked the result arrives as ClipData; a single pick comes
				// back through getData instead.
				if(data.getClipData() != null){
					for(int i = 0;i < data.getClipData().getItemCount();i ++){
						ClipData.Item item = data.getClipData().getItemAt(i);
						filePathList.add(FileUtil.convertUriToFilePath(getApplicationContext(), item.getUri()));
					}
				}else{
					filePathList.add(FileUtil.convertUriToFilePath(getApplicationContext(), data.getData()));
				}
			}
			// A result without data picks nothing.
			if (filePathList.isEmpty()) return;
			// Only the first picked file is shown and edited; the rest of the list is ignored.
			photoView.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(filePathList.get(0), 1024, 1024));
			// The views are made visible before the read, and the catch below hides them again if
			// it fails.
			saveButton.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			try
			{
				// Replaces the previous ExifInterface, so unsaved edits to an earlier photo are
				// dropped. If the constructor throws, the field keeps its old value.
				exifInterface =  new ExifInterface(filePathList.get(0));
				makeText.setText(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
				modelText.setText(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
				dateTimeText.setText(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
				imageLengthText.setText(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
				imageWidthText.setText(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
				// GPS tags arrive as rationals and are shown as degree text. A missing tag, or one
				// that doesn't parse, gives null, which shows as empty text.
				longitudeText.setText(toDmsText(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)));
				latitudeText.setText(toDmsText(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)));
				exposureText.setText(exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
				focalLengthText.setText(exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
				// Any other flash value clears the text, while the flash dialog keeps its previous
				// preselected row for it.
				if ("9".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
					flashText.setText("使用了闪光灯");
				} else
					if ("16".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
						flashText.setText("未使用闪光灯");
					} else
						if ("24".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
							flashText.setText("自动");
						} else {
							flashText.setText(null);
						}
				fNumberText.setText(exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER));
				isoText.setText(exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
			}catch (Exception e){
				// Tags that can't be read leave nothing to edit or save.
				saveButton.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				ViewUtils.showAlert(this, "提示", "无法读取图片信息", 0xFFF44336);
			}
		}
	}
}
