/*
 * Passes WebView load progress to the managed MainActivity+ProgressChromeClient type and does
 * nothing else; every other WebChromeClient callback keeps its default. Its one native method is
 * registered at class load, and the constructors activate the managed peer only for exact
 * instances of this class.
 */
package welbetix;

public class MainActivity_ProgressChromeClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onProgressChanged:(Landroid/webkit/WebView;I)V:GetOnProgressChanged_Landroid_webkit_WebView_IHandler\n" +
			"";
		mono.android.Runtime.register ("IxpertAndroidPrintHelper.MainActivity+ProgressChromeClient, IxpertAndroidPrintHelper", MainActivity_ProgressChromeClient.class, __md_methods);
	}


	public MainActivity_ProgressChromeClient ()
	{
		super ();
		if (getClass () == MainActivity_ProgressChromeClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+ProgressChromeClient, IxpertAndroidPrintHelper", "", this, new java.lang.Object[] {  });
	}


	public MainActivity_ProgressChromeClient (welbetix.MainActivity activity)
	{
		super ();
		if (getClass () == MainActivity_ProgressChromeClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+ProgressChromeClient, IxpertAndroidPrintHelper", "IxpertAndroidPrintHelper.MainActivity, IxpertAndroidPrintHelper", this, new java.lang.Object[] { activity });
	}


	/**
	 * progress is the load percentage from 0 to 100, forwarded unchanged.
	 */
	public void onProgressChanged (android.webkit.WebView view, int progress)
	{
		n_onProgressChanged (view, progress);
	}

	private native void n_onProgressChanged (android.webkit.WebView view, int progress);

	/**
	 * References the managed peer adds, kept reachable from Java; created lazily and reused after
	 * clearing.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
