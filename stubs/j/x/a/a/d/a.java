// Stand-in for an outside one-method interface that the shrinker named j.x.a.a.d.a (the text an item shows).
package j.x.a.a.d;

public interface a {
    String a();
}
