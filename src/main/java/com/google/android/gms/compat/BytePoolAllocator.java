package com.google.android.gms.compat;

public final class BytePoolAllocator implements Decoder.ArrayProvider {
    public final ResourcePool source;
    public final ArrayRecycler pool;

    /**
     * pool may be null, and then every allocateBytes call returns a new array.
     */
    public BytePoolAllocator(ResourcePool source, ArrayRecycler pool) {
        this.source = source;
        this.pool = pool;
    }

    // Falls back to a fresh array when no pool is available.
    @Override
    public byte[] allocateBytes(int size) {
        if (this.pool == null) {
            return new byte[size];
        } else {
            return this.pool.get(size, byte[].class);
        }
    }
}
