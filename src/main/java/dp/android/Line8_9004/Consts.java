/*
 * Fixed in-app purchase values: a request code, five product IDs and, in matching order, the
 * credits each one grants.
 */
package dp.android.Line8_9004;

// 不変定数
public class Consts {
	
	// デバッグ用設定
	public static final boolean DEBUG = false;
	public static final int RC_REQUEST = 10001 ;
	
	// Item(SKUs with the products) to purchase
	public static final String SKU_1 = "line8_9004_100credits";
	public static final String SKU_2 = "line8_9004_300credits";
	public static final String SKU_3 = "line8_9004_500credits";
	public static final String SKU_4 = "line8_9004_1000credits";
	public static final String SKU_5 = "line8_9004_0credits";

	/**
	 * ITEM_n is the credit count paired with SKU_n by its number, so ITEM_2 goes with SKU_2.
	 */
	public static final int ITEM_1 =  100;
	public static final int ITEM_2 = 300;
	public static final int ITEM_3 = 500;
	public static final int ITEM_4 = 1000;
	public static final int ITEM_5 = 0;	
	
	public static final String payload = "";
}
