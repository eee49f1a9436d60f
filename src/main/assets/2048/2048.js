// 2048 game: a 4x4 board; arrow keys and swipes slide the tiles, equal tiles merge once per move.
var grid, score, over;
var best = Number(localStorage.getItem('best2048')) || 0;
var boardEl = document.getElementById('board');

function newGame() {
  grid = [];
  for (var i = 0; i < 16; i++) grid.push(0);
  score = 0;
  over = false;
  addTile();
  addTile();
  draw();
}

function addTile() {
  var empty = [];
  for (var i = 0; i < 16; i++) if (!grid[i]) empty.push(i);
  if (empty.length) grid[empty[Math.floor(Math.random() * empty.length)]] = Math.random() < 0.9 ? 2 : 4;
}

// dir: 0 left, 1 right, 2 up, 3 down
function move(dir) {
  if (over) return;
  var moved = false;
  for (var i = 0; i < 4; i++) {
    var idx = [];
    for (var j = 0; j < 4; j++) {
      var k = (dir % 2 == 0) ? j : 3 - j;
      idx.push(dir < 2 ? i * 4 + k : k * 4 + i);
    }
    var vals = idx.map(function (n) { return grid[n]; }).filter(Boolean);
    var out = [];
    for (j = 0; j < vals.length; j++) {
      if (vals[j] == vals[j + 1]) {
        out.push(vals[j] * 2);
        score += vals[j] * 2;
        j++;
      } else {
        out.push(vals[j]);
      }
    }
    for (j = 0; j < 4; j++) {
      var v = out[j] || 0;
      if (grid[idx[j]] != v) moved = true;
      grid[idx[j]] = v;
    }
  }
  if (!moved) return;
  addTile();
  if (score > best) {
    best = score;
    localStorage.setItem('best2048', best);
  }
  over = !canMove();
  draw();
}

function canMove() {
  for (var i = 0; i < 16; i++) {
    if (!grid[i]) return true;
    if (i % 4 < 3 && grid[i] == grid[i + 1]) return true;
    if (i < 12 && grid[i] == grid[i + 4]) return true;
  }
  return false;
}

function draw() {
  boardEl.innerHTML = '';
  for (var i = 0; i < 16; i++) {
    var cell = document.createElement('div');
    var v = grid[i];
    cell.className = 'cell' + (v ? ' t' + (v > 2048 ? 'big' : v) + ' d' + String(v).length : '');
    cell.textContent = v || '';
    boardEl.appendChild(cell);
  }
  document.getElementById('score').textContent = score;
  document.getElementById('best').textContent = best;
  document.getElementById('over').hidden = !over;
}

document.addEventListener('keydown', function (e) {
  var dir = {37: 0, 39: 1, 38: 2, 40: 3}[e.keyCode];
  if (dir === undefined) return;
  e.preventDefault();
  move(dir);
});

var startX, startY;
document.addEventListener('touchstart', function (e) {
  startX = e.touches[0].clientX;
  startY = e.touches[0].clientY;
});
document.addEventListener('touchmove', function (e) { e.preventDefault(); }, {passive: false});
document.addEventListener('touchend', function (e) {
  var dx = e.changedTouches[0].clientX - startX, dy = e.changedTouches[0].clientY - startY;
  if (Math.max(Math.abs(dx), Math.abs(dy)) < 20) return;
  if (Math.abs(dx) > Math.abs(dy)) move(dx > 0 ? 1 : 0);
  else move(dy > 0 ? 3 : 2);
});

document.getElementById('new').addEventListener('click', newGame);
newGame();
