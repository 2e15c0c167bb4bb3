/*
 * Reports finished page loads to the managed MainActivity+PrintCaptureWebViewClient type, which is
 * built with the activity and a print URL. Only onPageFinished is overridden, so every other
 * navigation and error callback keeps the standard WebViewClient behaviour.
 */
package welbetix;

public class MainActivity_PrintCaptureWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("IxpertAndroidPrintHelper.MainActivity+PrintCaptureWebViewClient, IxpertAndroidPrintHelper", MainActivity_PrintCaptureWebViewClient.class, __md_methods);
	}


	public MainActivity_PrintCaptureWebViewClient ()
	{
		super ();
		// The parameterless path runs the managed default constructor, so no print URL reaches the
		// peer here.
		if (getClass () == MainActivity_PrintCaptureWebViewClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+PrintCaptureWebViewClient, IxpertAndroidPrintHelper", "", this, new java.lang.Object[] {  });
	}


	public MainActivity_PrintCaptureWebViewClient (welbetix.MainActivity activity, java.lang.String printUrl)
	{
		super ();
		// Parameter types are separated by ':' and must line up with the argument array:
		// MainActivity first, then the String printUrl.
		if (getClass () == MainActivity_PrintCaptureWebViewClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+PrintCaptureWebViewClient, IxpertAndroidPrintHelper", "IxpertAndroidPrintHelper.MainActivity, IxpertAndroidPrintHelper:System.String, System.Private.CoreLib", this, new java.lang.Object[] { activity, printUrl });
	}


	/**
	 * Runs when a page finishes loading; url names that page and is passed to managed code
	 * unchanged.
	 */
	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);

	/**
	 * Holds references added by the managed peer so they stay reachable; it is created on the
	 * first add and kept after clearing.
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
