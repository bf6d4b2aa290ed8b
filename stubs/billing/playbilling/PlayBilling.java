package playbilling;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play in-app billing, which is not rebuilt here: no store is reached, no key
 * is checked and no money moves. It answers every purchase unpaid (not completed) unless a test's
 * own call to answerPaid(true) has set it. It keeps which items this phone owns: an owned item is
 * not sold again until it is consumed.
 */
public class PlayBilling {
	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean bought);
	}

	private static boolean paid;
	private static final Set<String> owned = new HashSet<>();

	/** For tests only. */
	public static void answerPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public PlayBilling(String base64PublicKey) {
	}

	/** The answer comes later on the main thread, as the store's own screen would give it. */
	public void purchase(Activity activity, String sku, int requestCode, String payload,
			PurchaseListener listener) {
		boolean bought;
		synchronized (owned) {
			bought = paid && owned.add(sku);
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseFinished(sku, bought));
	}

	public void consume(String sku) {
		synchronized (owned) {
			owned.remove(sku);
		}
	}
}
