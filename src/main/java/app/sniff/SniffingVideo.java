/*
 * Holds one captured video address with its rule suffix, length and MIME type, plus two flags the
 * main constructor derives from the address. The Parcel constructor and writeToParcel move the
 * same six fields in the same order, so a change to one must be matched in the other.
 */
package app.sniff;

import android.os.Parcel;
import android.os.Parcelable;

public class SniffingVideo implements Parcelable {
    /**
     * 捕获到的类型
     */
    public String pseudoType;
    public String type;
    public String url;
    public int length;
    /**
     * 以规则中的类型为结尾
     * true: url = some.something.mp4
     * false: url = some.something.mp4?some1=some2
     */
    public boolean isSuffix;

    public SniffingVideo(String url, String suffix) {
        this(url, suffix, -1, "");
    }

    public SniffingVideo(String url, String suffix, int length, String type) {
        this.url = url;
        this.length = length;
        this.type = type;
        // The leading character is dropped, so a suffix of ".mp4" gives "mp4"; the suffix must be
        // non-null and non-empty or this throws.
        this.pseudoType = suffix.substring(1);
        this.isRedirect = url != null && url.contains("=") && url.lastIndexOf("http") != 0;
        // True when the last occurrence of the suffix ends exactly at the end, e.g. "v.mp4" with
        // ".mp4": index 1 equals 5 minus 4.
        this.isSuffix = (url != null && url.lastIndexOf(suffix) == url.length() - suffix.length());
    }

    /**
     * 是否重定向视频
     */
    public boolean isRedirect;

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SniffingVideo{" +
                "pseudoType='" + pseudoType + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", length=" + length +
                ", isSuffix=" + isSuffix +
                ", isRedirect=" + isRedirect +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pseudoType);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeInt(this.length);
        dest.writeByte((byte) (this.isSuffix ? 1 : 0));
        dest.writeByte((byte) (this.isRedirect ? 1 : 0));
    }

    /**
     * Must read in exactly the order writeToParcel writes; each boolean travels as one byte,
     * nonzero meaning true.
     */
    public SniffingVideo(Parcel in) {
        this.pseudoType = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.length = in.readInt();
        this.isSuffix = in.readByte() != 0;
        this.isRedirect = in.readByte() != 0;
    }

    public static final Creator<SniffingVideo> CREATOR = new Creator<SniffingVideo>() {
        @Override
        public SniffingVideo createFromParcel(Parcel source) {
            return new SniffingVideo(source);
        }

        @Override
        public SniffingVideo[] newArray(int size) {
            return new SniffingVideo[size];
        }
    };
}
