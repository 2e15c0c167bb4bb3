// Stand-in for the .NET for Android runtime's IGCUserPeer, which no registry serves.
package mono.android;

/**
 * A Java peer of a managed object. The runtime adds the managed peer here, so the Java peer keeps
 * it reachable as the runtime's GC bridge does.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);

	void monodroidClearReferences ();
}
