/*
 * Forwards WebView load progress and web-content permission requests to the managed
 * MainActivity+KioskWebChromeClient type, which makes every decision. The three native methods are
 * registered once at class load. Constructors activate the managed peer only for exact instances
 * of this class, and the refList methods keep Java-side references for that peer.
 */
package welbetix;

public class MainActivity_KioskWebChromeClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onProgressChanged:(Landroid/webkit/WebView;I)V:GetOnProgressChanged_Landroid_webkit_WebView_IHandler\n" +
			"n_onPermissionRequest:(Landroid/webkit/PermissionRequest;)V:GetOnPermissionRequest_Landroid_webkit_PermissionRequest_Handler\n" +
			"n_onPermissionRequestCanceled:(Landroid/webkit/PermissionRequest;)V:GetOnPermissionRequestCanceled_Landroid_webkit_PermissionRequest_Handler\n" +
			"";
		mono.android.Runtime.register ("IxpertAndroidPrintHelper.MainActivity+KioskWebChromeClient, IxpertAndroidPrintHelper", MainActivity_KioskWebChromeClient.class, __md_methods);
	}


	public MainActivity_KioskWebChromeClient ()
	{
		super ();
		if (getClass () == MainActivity_KioskWebChromeClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+KioskWebChromeClient, IxpertAndroidPrintHelper", "", this, new java.lang.Object[] {  });
	}


	public MainActivity_KioskWebChromeClient (welbetix.MainActivity activity)
	{
		super ();
		// The activity is handed to the managed constructor named by the signature string.
		if (getClass () == MainActivity_KioskWebChromeClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+KioskWebChromeClient, IxpertAndroidPrintHelper", "IxpertAndroidPrintHelper.MainActivity, IxpertAndroidPrintHelper", this, new java.lang.Object[] { activity });
	}


	/**
	 * progress is the WebView's load percentage from 0 to 100, passed on unchanged.
	 */
	public void onProgressChanged (android.webkit.WebView view, int progress)
	{
		n_onProgressChanged (view, progress);
	}

	private native void n_onProgressChanged (android.webkit.WebView view, int progress);


	/**
	 * super is not called, so the default denial does not happen; the request waits until managed
	 * code grants or denies it.
	 */
	public void onPermissionRequest (android.webkit.PermissionRequest request)
	{
		n_onPermissionRequest (request);
	}

	private native void n_onPermissionRequest (android.webkit.PermissionRequest request);


	/**
	 * Called when a request passed to onPermissionRequest is withdrawn before it was granted or
	 * denied.
	 */
	public void onPermissionRequestCanceled (android.webkit.PermissionRequest request)
	{
		n_onPermissionRequestCanceled (request);
	}

	private native void n_onPermissionRequestCanceled (android.webkit.PermissionRequest request);

	/**
	 * Same lazy reference list as the other peers: null until the first add, then cleared but
	 * never discarded.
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
