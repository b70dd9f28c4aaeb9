/* Stand-in for the carousel library's ImageClickListener (not served by any registry here). */
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
