/*
 * RxJava consumer that handles each emitted File by appending it to the list passed in by the
 * caller. It then broadcasts a media-scanner request for that file's Uri so the media store
 * indexes it.
 */
package app.listeners;

public final class MediaScanConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final com.ralverel.tool.NineActivity activity;
    public final java.util.ArrayList files;

    @Override
    public final void accept(Object obj) {
        com.ralverel.tool.NineActivity host = activity;
        java.util.ArrayList collected = files;
        // Throws ClassCastException if the stream emits anything other than a File.
        java.io.File it = (java.io.File)obj;
        android.net.Uri uri = android.net.Uri.fromFile(it);
        collected.add(it);
        host.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    public MediaScanConsumer(com.ralverel.tool.NineActivity nineActivity, java.util.ArrayList arrayList) {
        this.activity = nineActivity;
        this.files = arrayList;
    }
}
