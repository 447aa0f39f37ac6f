/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it reaches no ad network. */
package com.facebook.ads;

/** The ad that a listener's callbacks receive. */
public interface Ad {
}
