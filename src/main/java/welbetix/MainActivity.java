package welbetix;

/**
 * The kiosk's launcher activity: a WebView below a progress bar. It hands the Java peers to its
 * WebViews; their callbacks reach the nested classes, the managed types that the peers name.
 */
public class MainActivity
	extends android.app.Activity
{
	// The kiosk's own page on this device, loaded when the launcher gives no URL.
	static final java.lang.String START_PAGE = "http://localhost/";

	android.widget.ProgressBar progress;
	android.webkit.WebView kiosk;
	// The page being printed, kept so that it is not collected before it has printed.
	android.webkit.WebView capture;

	protected void onCreate (android.os.Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		progress = new android.widget.ProgressBar (this, null, android.R.attr.progressBarStyleHorizontal);
		kiosk = new android.webkit.WebView (this);
		kiosk.getSettings ().setJavaScriptEnabled (true);
		kiosk.setWebViewClient (new MainActivity_BridgeWebViewClient (this));
		kiosk.setWebChromeClient (new MainActivity_KioskWebChromeClient (this));
		android.widget.LinearLayout layout = new android.widget.LinearLayout (this);
		layout.setOrientation (android.widget.LinearLayout.VERTICAL);
		layout.addView (progress);
		layout.addView (kiosk, new android.widget.LinearLayout.LayoutParams (android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView (layout);
		android.net.Uri data = getIntent ().getData ();
		kiosk.loadUrl (data != null ? data.toString () : START_PAGE);
	}

	void print (java.lang.String url)
	{
		capture = new android.webkit.WebView (this);
		capture.setWebViewClient (new MainActivity_PrintCaptureWebViewClient (this, url));
		capture.setWebChromeClient (new MainActivity_ProgressChromeClient (this));
		capture.loadUrl (url);
	}

	void showProgress (int percent)
	{
		progress.setProgress (percent);
		progress.setVisibility (percent < 100 ? android.view.View.VISIBLE : android.view.View.GONE);
	}

	void toast (java.lang.CharSequence text)
	{
		android.widget.Toast.makeText (this, text, android.widget.Toast.LENGTH_LONG).show ();
	}

	static class BridgeWebViewClient
	{
		final MainActivity activity;

		BridgeWebViewClient (MainActivity activity)
		{
			this.activity = activity;
		}

		boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
		{
			return shouldOverrideUrlLoading (view, request.getUrl ().toString ());
		}

		// A print: URL is the page asking to print the rest of it; any other the kiosk loads itself.
		boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
		{
			if (!url.startsWith ("print:"))
				return false;
			activity.print (url.substring ("print:".length ()));
			return true;
		}

		// A WebView has no print dialog of its own, so the page's print button asks through a URL.
		void onPageFinished (android.webkit.WebView view, java.lang.String url)
		{
			view.evaluateJavascript ("window.print = function () { location.href = 'print:' + location.href; };", null);
		}

		void onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error)
		{
			handler.cancel ();
			activity.toast (error.getUrl ());
		}

		void onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error)
		{
			activity.toast (error.getDescription ());
		}

		void onReceivedHttpError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response)
		{
			activity.toast (response.getStatusCode () + " " + response.getReasonPhrase ());
		}

		void onReceivedError (android.webkit.WebView view, int errorCode, java.lang.String description, java.lang.String failingUrl)
		{
			activity.toast (description);
		}
	}

	static class KioskWebChromeClient
	{
		final MainActivity activity;
		// The permission prompt still awaiting the user's answer.
		android.app.AlertDialog prompt;

		KioskWebChromeClient (MainActivity activity)
		{
			this.activity = activity;
		}

		void onProgressChanged (android.webkit.WebView view, int progress)
		{
			activity.showProgress (progress);
		}

		void onPermissionRequest (android.webkit.PermissionRequest request)
		{
			prompt = new android.app.AlertDialog.Builder (activity)
				.setMessage (request.getOrigin () + " " + java.util.Arrays.toString (request.getResources ()))
				.setPositiveButton (android.R.string.ok, (dialog, which) -> request.grant (request.getResources ()))
				.setNegativeButton (android.R.string.cancel, (dialog, which) -> request.deny ())
				.show ();
		}

		void onPermissionRequestCanceled (android.webkit.PermissionRequest request)
		{
			prompt.dismiss ();
		}
	}

	static class PrintCaptureWebViewClient
	{
		final MainActivity activity;
		// The URL being printed, the print job's name.
		final java.lang.String printUrl;

		PrintCaptureWebViewClient (MainActivity activity, java.lang.String printUrl)
		{
			this.activity = activity;
			this.printUrl = printUrl;
		}

		void onPageFinished (android.webkit.WebView view, java.lang.String url)
		{
			android.print.PrintManager printManager = (android.print.PrintManager) activity.getSystemService (android.content.Context.PRINT_SERVICE);
			printManager.print (printUrl, view.createPrintDocumentAdapter (printUrl), null);
			activity.capture = null;
		}
	}

	static class ProgressChromeClient
	{
		final MainActivity activity;

		ProgressChromeClient (MainActivity activity)
		{
			this.activity = activity;
		}

		void onProgressChanged (android.webkit.WebView view, int progress)
		{
			activity.showProgress (progress);
		}
	}
}
