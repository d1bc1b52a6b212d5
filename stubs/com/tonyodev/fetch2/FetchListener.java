// Stands in for Fetch2's FetchListener (real name): the same callbacks as h.j.a.k_2, which Fetch calls.
package com.tonyodev.fetch2;

public interface FetchListener extends h.j.a.k_2 {
}
