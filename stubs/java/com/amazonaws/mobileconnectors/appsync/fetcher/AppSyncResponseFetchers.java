package com.amazonaws.mobileconnectors.appsync.fetcher;

/**
 * Stand-in for AppSync's fetch policies (not served here). The stand-in keeps no cache, so every
 * policy goes to the network.
 */
public enum AppSyncResponseFetchers {
    CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST, NETWORK_FIRST, CACHE_AND_NETWORK
}
