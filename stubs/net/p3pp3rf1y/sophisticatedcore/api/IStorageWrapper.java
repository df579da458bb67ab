// Stand-in for Sophisticated Core: a storage that upgrades are installed in.
package net.p3pp3rf1y.sophisticatedcore.api;

public interface IStorageWrapper {
}
