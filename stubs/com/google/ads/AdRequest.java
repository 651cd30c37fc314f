/*
 * Stand-in for the ad service's AdRequest (see README): a request carries nothing here.
 */
package com.google.ads;

public class AdRequest {
}
