/*
 * Lets managed .NET code decide how a WebView handles navigation, finished loads and errors. The
 * static block registers the native methods once, when the class loads. The constructors then
 * activate the managed MainActivity+BridgeWebViewClient peer, and each public override passes its
 * arguments to its native twin, returning that method's result where there is one.
 */
package welbetix;

public class MainActivity_BridgeWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each line is one entry: the native method name, its JNI signature and the managed connector
	 * name, separated by ':'. Every native method below needs a matching entry, so adding an
	 * override means adding a line here too.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_onReceivedSslError:(Landroid/webkit/WebView;Landroid/webkit/SslErrorHandler;Landroid/net/http/SslError;)V:GetOnReceivedSslError_Landroid_webkit_WebView_Landroid_webkit_SslErrorHandler_Landroid_net_http_SslError_Handler\n" +
			"n_onReceivedError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V:GetOnReceivedError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceError_Handler\n" +
			"n_onReceivedHttpError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceResponse;)V:GetOnReceivedHttpError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceResponse_Handler\n" +
			"n_onReceivedError:(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V:GetOnReceivedError_Landroid_webkit_WebView_ILjava_lang_String_Ljava_lang_String_Handler\n" +
			"";
		// Binds this class to the managed type named by the assembly-qualified string, using the
		// method table above.
		mono.android.Runtime.register ("IxpertAndroidPrintHelper.MainActivity+BridgeWebViewClient, IxpertAndroidPrintHelper", MainActivity_BridgeWebViewClient.class, __md_methods);
	}


	public MainActivity_BridgeWebViewClient ()
	{
		super ();
		// The exact-class check skips activation while a Java subclass is being built, leaving
		// that to the subclass; the empty signature string selects the managed parameterless
		// constructor.
		if (getClass () == MainActivity_BridgeWebViewClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+BridgeWebViewClient, IxpertAndroidPrintHelper", "", this, new java.lang.Object[] {  });
	}


	public MainActivity_BridgeWebViewClient (welbetix.MainActivity activity)
	{
		super ();
		// The signature string picks the managed constructor that takes a MainActivity, and the
		// argument array passes the activity to it.
		if (getClass () == MainActivity_BridgeWebViewClient.class)
			mono.android.TypeManager.Activate ("IxpertAndroidPrintHelper.MainActivity+BridgeWebViewClient, IxpertAndroidPrintHelper", "IxpertAndroidPrintHelper.MainActivity, IxpertAndroidPrintHelper", this, new java.lang.Object[] { activity });
	}


	/**
	 * Returning true stops the WebView from loading the request itself; managed code alone makes
	 * that choice for each navigation.
	 */
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		return n_shouldOverrideUrlLoading (view, request);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request);


	/**
	 * The String-URL overload is routed to managed code too, so navigation is handled whichever
	 * form the WebView calls.
	 */
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
	{
		return n_shouldOverrideUrlLoading (view, url);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url);


	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);


	/**
	 * super is not called, so the default of cancelling the load does not run here; whether the
	 * page proceeds depends only on what managed code does with the SslErrorHandler.
	 */
	public void onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error)
	{
		n_onReceivedSslError (view, handler, error);
	}

	private native void n_onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error);


	public void onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error)
	{
		n_onReceivedError (view, request, error);
	}

	private native void n_onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error);


	/**
	 * Reports HTTP error status responses, which are separate from the load failures that reach
	 * onReceivedError.
	 */
	public void onReceivedHttpError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response)
	{
		n_onReceivedHttpError (view, request, response);
	}

	private native void n_onReceivedHttpError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response);


	/**
	 * Legacy error-code form; a failure can arrive through either onReceivedError overload, so
	 * both reach managed code.
	 */
	public void onReceivedError (android.webkit.WebView view, int errorCode, java.lang.String description, java.lang.String failingUrl)
	{
		n_onReceivedError (view, errorCode, description, failingUrl);
	}

	private native void n_onReceivedError (android.webkit.WebView view, int errorCode, java.lang.String description, java.lang.String failingUrl);

	/**
	 * Holds objects added by the managed peer so they stay reachable from Java; it stays null
	 * until the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; a null list, where nothing was ever added, is
	 * skipped.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
