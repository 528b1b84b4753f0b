// Stand-in for a Tapjoy purchase or reward request handed to a placement listener (com.tapjoy.TJActionRequest).
package com.tapjoy;

public interface TJActionRequest {
}
