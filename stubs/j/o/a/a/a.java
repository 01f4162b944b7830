// Stand-in for an outside generic interface that the shrinker named j.o.a.a.a; the app uses none of its members.
package j.o.a.a;

public interface a<A, B> {
}
