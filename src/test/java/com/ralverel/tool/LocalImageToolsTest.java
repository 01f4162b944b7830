/*
 * Drives each image tool screen end to end. A test opens the tool, feeds it a generated picture
 * through the picker and presses its buttons. It then reads back the saved file, the image on
 * screen or the banner text. Work off the main thread is awaited through a visible effect: a
 * banner, a saved path, a media scan or the loading dialog closing. Expected pixel values follow
 * from the colour formula each test passes to picture().
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import app.net.AppUtils2;

/**
 * Native graphics mode makes bitmaps hold, encode and decode real pixels, which the pixel checks
 * below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalImageToolsTest extends ImageToolTesting {

    @Test
    public void withoutAPictureEachToolAsksForOne() throws Exception {
        // Each of these tools, asked to save with no picture, must show the banner asking for one
        // and must not have created a loading dialog.
        for (String tool : new String[]{"圆角图片生成", "图片转素描图", "毛玻璃图片生成", "图片转黑白", "图片压缩"}) {
            Activity screen = open(tool);
            click(screen, R.id.bctp);
            assertTrue(tool, banner(screen).contains("请先选择图片"));
            assertNull(AppUtils2.loadingDialog);
        }
        // The low-poly tool checks in two steps: saving before anything was generated gets its own
        // banner, and generating with no picture asks for one.
        LowActivity low = open("LowPoly图片生成");
        click(low, R.id.bctp);
        assertTrue(banner(low).contains("请先生成图片"));
        click(low, R.id.zz);
        assertTrue(banner(low).contains("请先选择图片"));
        HideActivity hide = open("隐藏图制作");
        click(hide, R.id.bctp);
        // Saving the hidden picture with neither picture picked must not start the loading dialog.
        assertNull(AppUtils2.loadingDialog);
        TpqsActivity tpqs = open("图片取色");
        // A touch before any picture is loaded is not consumed, and the hint text stays as it was.
        assertFalse(tpqs.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals("选择图片后点击图片取色", tpqs.colorText.getText().toString());
    }

    @Test
    public void editingTheMakeWritesItToThePicturesExif() throws Exception {
        ZpxxActivity zpxx = open("照片信息修改");
        File photo = picture("photo.jpg", 20, 10, (x, y) -> Color.BLUE);
        pick(zpxx, R.id.xztp, photo);
        assertEquals(View.VISIBLE, zpxx.infoLayout.getVisibility());
        // The picture is 20 wide and 10 high, so the shown image length of 10 is its height.
        assertEquals("10", zpxx.imageLengthText.getText().toString());
        // edit() types the make into the card's dialog and confirms it; the screen shows it, and
        // after saving the file is read back with a fresh ExifInterface.
        edit(zpxx, R.id.pp1, "Canon", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Canon", zpxx.makeText.getText().toString());
        click(zpxx, R.id.bctp);
        assertTrue(banner(zpxx).contains("已成功保存图片信息"));
        assertEquals("Canon", new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_MAKE));
    }

    @Test
    public void coordinatesAreWrittenAsRationalsAndCancelChangesNothing() throws Exception {
        ZpxxActivity zpxx = open("照片信息修改");
        File photo = picture("photo.jpg", 20, 10, (x, y) -> Color.BLUE);
        pick(zpxx, R.id.xztp, photo);
        // Longitude is confirmed and latitude cancelled. The expected value keeps degrees and
        // minutes over 1 and seconds over 100, so 56″ becomes 5600/100.
        edit(zpxx, R.id.jd1, "12°34′56″", AlertDialog.BUTTON_POSITIVE);
        edit(zpxx, R.id.wd1, "1°2′3″", AlertDialog.BUTTON_NEGATIVE);
        // Cancelling closes the dialog and leaves the latitude field empty, so saving writes no
        // latitude tag at all.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", zpxx.latitudeText.getText().toString());
        click(zpxx, R.id.bctp);
        ExifInterface exif = new ExifInterface(photo.getPath());
        assertEquals("12/1,34/1,5600/100", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        assertNull(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        // picked again, the stored rationals read back as degrees, minutes and seconds
        pick(zpxx, R.id.xztp, photo);
        assertEquals("12°34′56″", zpxx.longitudeText.getText().toString());
    }

    @Test
    public void aFailedSaveAndAnUnreadablePictureAreReported() throws Exception {
        ZpxxActivity zpxx = open("照片信息修改");
        File photo = picture("photo.jpg", 20, 10, (x, y) -> Color.BLUE);
        pick(zpxx, R.id.xztp, photo);
        // Deleting the file after the pick makes the save fail, and the failure must show in the
        // banner.
        assertTrue(photo.delete());
        click(zpxx, R.id.bctp);
        assertTrue(banner(zpxx).contains("保存失败"));
        // a picture that can't be opened has no tags to read: nothing is left to edit or save
        pick(zpxx, R.id.xztp, folder.newFolder("album.jpg"));
        assertEquals(View.GONE, zpxx.infoLayout.getVisibility());
        assertEquals(View.GONE, zpxx.saveButton.getVisibility());
    }

    /**
     * Clicks a card, fills the EditText of the dialog that opens and presses the given button; the
     * newest dialog is taken to be the one the card just opened.
     */
    private static void edit(ZpxxActivity zpxx, int card, String text, int button) {
        click(zpxx, card);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.getButton(button).performClick();
    }

    @Test
    public void pixelationSavesBlocksOfOneColour() throws Exception {
        TpxsActivity tpxs = open("图片像素化");
        // Until a picture is picked there is nothing to save, so the save button is hidden.
        assertEquals(View.GONE, tpxs.saveButton.getVisibility());
        // Colour rgb(6x, 6y, 0) over 40 x 40 keeps every channel within 0..234, and the seek bar
        // at 10 asks for 10-pixel blocks.
        pick(tpxs, R.id.xztp, picture("tpxs.png", 40, 40, (x, y) -> Color.rgb(x * 6, y * 6, 0)));
        tpxs.seekBar.setProgress(10);
        click(tpxs, R.id.bctp);
        waitFor(() -> banner(tpxs).contains("转换成功"));
        // The result is written under the tool's folder with the picked file's name, and the
        // success banner quotes that path.
        File out = saved(tpxs, "图片像素化", "tpxs.png");
        assertTrue(banner(tpxs).contains(out.getPath()));
        Bitmap blocks = read(out);
        // each 10 x 10 block takes the colour at its centre
        assertEquals(Color.rgb(90, 90, 0), blocks.getPixel(10, 10));
        assertEquals(Color.rgb(90, 90, 0), blocks.getPixel(19, 19));
        assertEquals(Color.rgb(30, 30, 0), blocks.getPixel(9, 9));
    }

    @Test
    public void pixelationIgnoresAnEmptyPickAndAFailedSaveClosesTheLoadingDialog() throws Exception {
        TpxsActivity tpxs = open("图片像素化");
        click(tpxs, R.id.xztp);
        // A RESULT_OK answer with no data intent is an empty pick; the save button must stay
        // hidden.
        shadowOf(tpxs).receiveResult(shadowOf(tpxs).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, tpxs.saveButton.getVisibility());
        pick(tpxs, R.id.xztp, picture("tpxs.png", 8, 8, (x, y) -> Color.RED));
        // a folder in the place of the picture to be written
        assertTrue(saved(tpxs, "图片像素化", "tpxs.png").mkdirs());
        click(tpxs, R.id.bctp);
        waitFor(() -> banner(tpxs).contains("转换失败"));
        // The loading dialog must be dismissed even though the write failed, or it would stay over
        // the screen.
        assertFalse(AppUtils2.loadingDialog.isShowing());
    }

    @Test
    public void hiddenPictureShowsTheFirstOnWhiteAndTheSecondOnBlack() throws Exception {
        HideActivity hide = open("隐藏图制作");
        // The first picture brightens left to right, 16 per column; the second brightens top to
        // bottom, 16 per row.
        pick(hide, R.id.xztp, picture("top.png", 16, 16, (x, y) -> Color.rgb(x * 16, x * 16, x * 16)));
        pick(hide, R.id.xztp2, picture("bottom.png", 16, 16, (x, y) -> Color.rgb(y * 16, y * 16, y * 16)));
        click(hide, R.id.bctp);
        // The output's name is not known to the test, so the file is found through the media scan
        // request; its folder must be the tool's own.
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File file = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(saved(hide, "隐藏图制作", "").getPath(), file.getParent());
        Bitmap made = read(file);
        for (int[] p : new int[][]{{0, 0}, {15, 0}, {0, 15}, {7, 9}, {15, 15}}) {
            int c = made.getPixel(p[0], p[1]);
            int a = Color.alpha(c);
            // Composites the output pixel over white and over black. Over white it should show the
            // first picture squeezed into the upper half, 128 + x·8. Over black it should show the
            // second in the lower half, y·8. At (7, 9) that is 184 and 72, each within 3.
            int overWhite = (a * Color.red(c) + (255 - a) * 255) / 255;
            int overBlack = a * Color.red(c) / 255;
            assertEquals(128 + p[0] * 8, overWhite, 3);
            assertEquals(p[1] * 8, overBlack, 3);
        }
        // Once progress reaches 100, the screen no longer counts either picture as ready.
        waitFor(() -> ((ProgressBar) hide.findViewById(R.id.progress_bar)).getProgress() == 100);
        assertFalse(hide.sourceReady || hide.targetReady);
    }

    @Test
    public void aTallAndAWidePictureOfOneSizeGiveAWholeHiddenPicture() throws Exception {
        HideActivity hide = open("隐藏图制作");
        pick(hide, R.id.xztp, picture("tall.png", 8, 16, (x, y) -> Color.WHITE));
        pick(hide, R.id.xztp2, picture("wide.png", 16, 8, (x, y) -> Color.BLACK));
        click(hide, R.id.bctp);
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        Bitmap made = read(new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()));
        // 8 x 16 and 16 x 8 hold the same number of pixels; the result takes the first picture's
        // width and height.
        assertEquals(8, made.getWidth());
        assertEquals(16, made.getHeight());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nineSlicesAreSavedInOrderAndShared() throws Exception {
        NineActivity nine = open("九宫格切图");
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.BLACK, Color.WHITE, Color.GRAY};
        // Colour index y / 10 * 3 + x / 10 numbers the 10 x 10 squares row by row; for example
        // pixel (15, 25) gives 2 * 3 + 1 = 7.
        pick(nine, R.id.xztp, picture("nine.png", 30, 30, (x, y) -> colours[y / 10 * 3 + x / 10]));
        waitFor(() -> nine.resultLayout.getVisibility() == View.VISIBLE);
        // The list of written files travels as the path text's tag.
        ArrayList<File> files = (ArrayList<File>) nine.pathText.getTag();
        assertEquals(9, files.size());
        for (int i = 0; i < 9; i++) {
            // Slices are numbered _1 to _9 in the same row-by-row order; JPEG shifts colours a
            // little, so each channel at (5, 5) may be 8 off.
            assertTrue(files.get(i).getName().endsWith("_" + (i + 1) + ".jpg"));
            int c = read(files.get(i)).getPixel(5, 5);
            assertEquals(Color.red(colours[i]), Color.red(c), 8);
            assertEquals(Color.green(colours[i]), Color.green(c), 8);
            assertEquals(Color.blue(colours[i]), Color.blue(c), 8);
        }
        assertTrue(nine.pathText.getText().toString().contains(files.get(0).getParent()));
        // With MediaStoreRows registered under the media authority every path lookup finds row 7,
        // so sharing can turn each file into a content URI.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreRows());
        click(nine, R.id.share);
        // Sharing starts a chooser, whose EXTRA_INTENT carries the send intent holding all nine
        // URIs.
        Intent send = shadowOf(nine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(9, uris.size());
        assertEquals("content://media/external/images/media/7", uris.get(0).toString());
    }

    /** The media store, which knows every file as row 7. */
    public static class MediaStoreRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data"});
            // Echoes the first selection argument as _data, so a query must bring at least one
            // argument; whatever path is asked for comes back with _id 7.
            rows.addRow(new Object[]{7, args[0]});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the other operations change nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void lowPolyFillsTrianglesWithFlatColoursAndSavesThem() throws Exception {
        LowActivity low = open("LowPoly图片生成");
        pick(low, R.id.xztp, picture("low.png", 64, 64, (x, y) -> Color.rgb(x * 4, y * 4, 128)));
        click(low, R.id.zz);
        // Generation ends when the loading dialog hides; the shown bitmap must then be a new one,
        // not the picked picture drawn again.
        waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        assertNotSame(low.selectedImage, ((BitmapDrawable) low.imageView.getDrawable()).getBitmap());
        // A second generate without a new pick is refused with a banner.
        click(low, R.id.zz);
        assertTrue(banner(low).contains("已制作完成，请重新选择图片"));
        click(low, R.id.bctp);
        waitFor(() -> low.savedPath != null);
        assertEquals(saved(low, "LowPoly图片生成", "").getPath(), new File(low.savedPath).getParent());
        Bitmap poly = read(new File(low.savedPath));
        // Counts distinct colours over all 64 x 64 pixels of the saved file; the assert message
        // shows the count when the bound fails.
        Set<Integer> distinct = new HashSet<>();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                distinct.add(poly.getPixel(x, y));
            }
        }
        // 8 x 8 cells of two triangles each, against 4096 colours in the picture
        assertTrue("" + distinct.size(), distinct.size() > 20 && distinct.size() <= 128);
    }

    @Test
    public void roundedCornersAreSeeThrough() throws Exception {
        TpyjActivity tpyj = open("圆角图片生成");
        // Solid red, 80 x 40, so any pixel that is not red comes from the rounding.
        pick(tpyj, R.id.xztp, picture("round.png", 80, 40, (x, y) -> Color.RED));
        click(tpyj, R.id.bctp);
        waitFor(() -> tpyj.savedPath != null);
        assertEquals(saved(tpyj, "圆角图片生成", "").getPath(), new File(tpyj.savedPath).getParent());
        // The saved file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(tpyj.savedPath));
        Bitmap round = read(new File(tpyj.savedPath));
        // Opposite corners are fully transparent, while the middle of the top edge, (40, 0), stays
        // opaque red: only the corners are cut.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(0, Color.alpha(round.getPixel(79, 39)));
        assertEquals(Color.RED, round.getPixel(40, 20));
        assertEquals(Color.RED, round.getPixel(40, 0));
    }

    @Test
    public void sketchTurnsFlatAreasWhiteAndDrawsTheEdge() throws Exception {
        TpsmActivity tpsm = open("图片转素描图");
        // The left half is one flat colour and the right half is white; they meet between x = 29
        // and x = 30.
        pick(tpsm, R.id.xztp, picture("sketch.png", 60, 60, (x, y) -> x < 30 ? Color.rgb(40, 90, 200) : Color.WHITE));
        click(tpsm, R.id.bctp);
        waitFor(() -> tpsm.savedPath != null);
        // This tool saves into a folder whose name is not its title string.
        assertEquals(saved(tpsm, "图片转素描", "").getPath(), new File(tpsm.savedPath).getParent());
        Bitmap sketch = read(new File(tpsm.savedPath));
        // Far from the boundary both flat halves come out white. At x = 29, beside it, the pixel
        // is below 200 in red and has equal red and blue, so it is grey.
        assertEquals(Color.WHITE, sketch.getPixel(5, 30));
        assertEquals(Color.WHITE, sketch.getPixel(55, 30));
        int edge = sketch.getPixel(29, 30);
        assertTrue(Color.red(edge) < 200);
        assertEquals(Color.red(edge), Color.blue(edge));
    }

    @Test
    public void blurSoftensTheEdgeAndSavesUnderOneName() throws Exception {
        BlurActivity blur = open("毛玻璃图片生成");
        pick(blur, R.id.xztp, picture("blur.png", 80, 20, (x, y) -> x < 40 ? Color.BLACK : Color.WHITE));
        click(blur, R.id.bctp);
        waitFor(() -> blur.savedPath != null);
        // the name's date pattern is blank in the first commit, so each save takes the same name
        assertEquals(saved(blur, "毛玻璃图片生成", "Image-.png").getPath(), blur.savedPath);
        Bitmap frosted = read(new File(blur.savedPath));
        // The ends of the row stay pure black and white, while x = 40 on the boundary must land
        // between 60 and 200 in red.
        assertEquals(Color.BLACK, frosted.getPixel(0, 10));
        assertEquals(Color.WHITE, frosted.getPixel(79, 10));
        int middle = Color.red(frosted.getPixel(40, 10));
        assertTrue(middle > 60 && middle < 200);
    }

    @Test
    public void blackAndWhiteShowsAndSavesTheGreyPicture() throws Exception {
        TphbActivity tphb = open("图片转黑白");
        pick(tphb, R.id.xztp, picture("colour.png", 20, 20, (x, y) -> Color.rgb(200, 100, 30)));
        click(tphb, R.id.bctp);
        waitFor(() -> banner(tphb).contains("保存成功"));
        assertTrue(banner(tphb).contains(tphb.savedPath));
        assertEquals(saved(tphb, "图片转黑白", "").getPath(), new File(tphb.savedPath).getParent());
        // The expected grey equals the plain mean of the channels, (200 + 100 + 30) / 3 = 110,
        // both in the saved file and in the image on screen.
        assertEquals(Color.rgb(110, 110, 110), read(new File(tphb.savedPath)).getPixel(3, 3));
        assertEquals(Color.rgb(110, 110, 110), ((BitmapDrawable) tphb.imageView.getDrawable()).getBitmap().getPixel(3, 3));
    }

    @Test
    public void lowerQualityGivesASmallerFile() throws Exception {
        TpysActivity tpys = open("图片压缩");
        Random random = new Random(1);
        // The fixed seed gives the same colours on every run. The mask makes each pixel opaque and
        // nextInt fills the 24 bits of RGB. Such noise compresses badly, so quality has room to
        // change the size.
        File source = picture("big.png", 200, 200, (x, y) -> 0xFF000000 | random.nextInt(0x1000000));
        pick(tpys, R.id.xztp, source);
        // The size label shows the picked file's length through the screen's own formatSize.
        assertEquals("Size : " + tpys.formatSize(source.length()), tpys.sizeText.getText().toString());
        tpys.qualitySeekBar.setProgress(90);
        // No waitFor follows, so compression must finish within the click; the output keeps the
        // name big.png under the compression folder.
        click(tpys, R.id.bctp);
        assertEquals(saved(tpys, "二次元工具箱/图片压缩", "big.png"), tpys.compressedFile);
        assertTrue(banner(tpys).contains("压缩成功"));
        long high = tpys.compressedFile.length();
        assertTrue(high < source.length());
        tpys.qualitySeekBar.setProgress(10);
        click(tpys, R.id.bctp);
        // Quality 10 must cut the size to under half of the quality-90 file, and the label then
        // shows the new size.
        assertTrue(tpys.compressedFile.length() < high / 2);
        assertEquals("Size : " + tpys.formatSize(tpys.compressedFile.length()), tpys.sizeText.getText().toString());
    }

    @Test
    public void touchingThePictureShowsTheColourUnderTheFinger() throws Exception {
        TpqsActivity tpqs = open("图片取色");
        pick(tpqs, R.id.xztp, picture("colours.png", 40, 20, (x, y) -> x < 20 ? Color.RED : Color.BLUE));
        float[] point = {30, 10};
        // Maps picture point (30, 10), on the blue half, into view coordinates through the image
        // matrix, so the touch lands there whatever scale the view uses.
        tpqs.imageView.getImageMatrix().mapPoints(point);
        tpqs.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        assertEquals("#0000FF", tpqs.colorText.getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) tpqs.colorView.getBackground()).getColor());
        // A non-zero width shows the view was laid out, so the matrix mapping above had real
        // bounds to work with.
        assertNotEquals(0, tpqs.imageView.getWidth());
    }
}
