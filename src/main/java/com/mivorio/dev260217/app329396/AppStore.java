/*
 * Lists three app stores, each tagged with a numeric id that detectStore checks against 0.
 */
package com.mivorio.dev260217.app329396;

public enum AppStore
{
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);
	
	private final int storeId;
	
	private AppStore(int value)
	{
		storeId= value;
	}
	
	public static AppStore detectStore()
	{
		// Returns the first store whose id is 0, which with the ids above is GOOGLE_PLAY.
		if(GOOGLE_PLAY.storeId == 0) return GOOGLE_PLAY;
		else if(AMAZON_APP_STORE.storeId == 0) return AMAZON_APP_STORE;
		else if(SAMSUNG_APP_STORE.storeId == 0) return SAMSUNG_APP_STORE;
		return GOOGLE_PLAY;
	}
}
