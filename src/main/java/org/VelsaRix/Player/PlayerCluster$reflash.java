package org.VelsaRix.Player;

/**
 * Runnable behind the refresh thread.
 */
class PlayerCluster$reflash
  implements Runnable
{
  final PlayerCluster playerCluster;

  PlayerCluster$reflash(PlayerCluster cluster)
  {
    this.playerCluster = cluster;
  }

  @Override
  public void run()
  {
    // Redraw all views every 50 ms until the player is closed
    while (!this.playerCluster.mExitPlayer)
    {
      try
      {
        this.playerCluster.flashAllScreen();
        // 50 ms gives about 20 redraws per second. Exceptions are caught so the loop keeps
        // running.
        Thread.sleep(50L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return;
  }
}
